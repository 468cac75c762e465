/*
 * Receives JPush SDK callbacks through JPushMessageReceiver and turns them into app actions. When
 * a notification with non-empty extras arrives or is opened, an event is posted on the EventBus,
 * and an opened one also launches HomeActivity. Each connection change is stored in
 * AppConfig.jpushConnected. When connected, the alias is set again and bound on the backend
 * through bindAlias, or deleted, depending on the saved login. Tag, alias and mobile-number
 * results go to PushHelper. Connection and alias events are prepended to a timestamped text log
 * kept in AppSettings.
 */
package com.brilanex.ioee.sms.notificationcenter.receiver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.model.IRESTService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.request.JpushBindModel;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;

import app.config.AppConfig;
import app.push.PushHelper;
import app.util.LogUtil;
import app.util.UserSession;
import app.settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 极光推送 消息接收器
 */

public final class JGReceive extends JPushMessageReceiver {
    @NotNull
    public final String logTag = "PushMessageReceiver";

    @NotNull
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public void onMessage(@NotNull Context context, @NotNull CustomMessage customMessage) {
        Log.e(logTag, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    // 检查通知权限的回调
    public void onNotificationSettingsCheck(@Nullable Context context, boolean isOn, int source) {
        // The superclass runs before the result is logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(logTag, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onMultiActionClicked(@Nullable Context context, @NotNull Intent intent) {
        Log.e(logTag, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Extras without the action key stop here. Only a present value reaches the switch.
        if (nActionExtra == null) {
            Log.d(logTag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only my_extra1 to my_extra3 are matched, and any other value falls to default. Each
        // branch only logs.
        switch (nActionExtra) {
            case "my_extra1":
                Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(@Nullable Context context, @NotNull NotificationMessage message) {
        Log.e(logTag, "[onNotifyMessageArrived] " + message);
        // Only notifications that carry extras are announced. The posted event holds just the code
        // 4100 and not the message itself.
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            EventBus.getDefault().post(new EventMessage(4100));
        }
    }

    @Override
    // 打开自定义的Activity
    public void onNotifyMessageOpened(@NotNull Context context, @NotNull NotificationMessage message) {
        Log.e(logTag, "[onNotifyMessageOpened] " + message);
        try {
            // The same gate applies here. It posts event 4101 with the message, then opens
            // HomeActivity with the title, content, extras and msgId. Any Throwable along the way,
            // including from startActivity, is logged.
            if (!TextUtils.isEmpty(message.notificationExtras)) {
                // The event is posted before the activity starts, so subscribers receive it even
                // if startActivity later throws.
                EventMessage eventMessage = new EventMessage(4101);
                eventMessage.setNotificationMessage(message);
                EventBus.getDefault().post(eventMessage);
                Bundle bundle = new Bundle();
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                // extra_notification_data and extra_notification_msg_id are the same names
                // JGCustomReceiver adds when a tapped notification opens HomeActivity.
                bundle.putString("extra_notification_data", message.notificationExtras);
                bundle.putString("extra_notification_msg_id", message.msgId);
                Intent i = new Intent(context, HomeActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (Throwable e) {
            Log.e(logTag, "[onNotifyMessageOpened] " + e);
        }
    }

    @Override
    public void onNotifyMessageDismiss(@Nullable Context context, @NotNull NotificationMessage message) {
        Log.e(logTag, "[onNotifyMessageDismiss] " + message);
    }


    @Override
    public void onRegister(@Nullable Context context, @NotNull String registrationId) {
        // Only logged. bindAlias reads the registration id again from JPushInterface when it runs.
        LogUtil.verbose("[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(@Nullable Context context, boolean connected) {
        Log.e(logTag, "[onConnected] " + connected);
        LogUtil.verbose("极光回调，极光连接状态" + connected);
        // Stored for both true and false, before any alias work.
        AppConfig.jpushConnected = connected;
        if (connected) {
            // 连接后 要取一下 判断是否设置成功
            String jpushSetAlias = AppSettings.getJpushSetAlias();
            LogUtil.verbose("极光连接中，别名为" + jpushSetAlias);
            // The alias is set again only for a real cached user, never the placeholder
            // "login_user". It also needs a previously recorded alias, the push switch on and a
            // login that still counts. The alias is the cached user name, not the recorded value,
            // and uses sequence 0. The login still counts only within tokenExpireTime milliseconds of the stored login
            // time, and only with the fifteen flag on. Example: login at 1,000,000 and now
            // 1,500,000 gives 500,000; with an expiry of 600,000 it counts.
            boolean isFrom15Satisfied = System.currentTimeMillis() - AppSettings.getLoginTime() <= AppConfig.tokenExpireTime
                    && AppSettings.isFifteenFreeLogin();
            if (!TextUtils.isEmpty(UserSession.getCachedUserName()) && !TextUtils.equals(UserSession.getCachedUserName(), "login_user")) {
                if (!TextUtils.isEmpty(jpushSetAlias) && AppSettings.isJpushSwitchOn() && isFrom15Satisfied) {
                    LogUtil.verbose("极光连接中，设置别名");
                    // The outcome of this SDK call arrives later through onAliasOperatorResult.
                    JPushInterface.setAlias(SchindleApplication.getInstance(), 0, UserSession.getCachedUserName());
                    LogUtil.verbose("极光连接中绑定");
                    // The backend binding is sent alongside the SDK alias call, not after its
                    // result. bindAlias returns before either one completes.
                    bindAlias(UserSession.getCachedUserName());
                }
            }

            // A user whose login has expired gets the alias deleted (sequence 2) instead.
            if (TextUtils.isEmpty(AppSettings.getUserInfo()) || !isFrom15Satisfied) {
                LogUtil.verbose("极光连接中，删除别名");
                JPushInterface.deleteAlias(SchindleApplication.getInstance(), 2);
            }
        }

        // Runs whether connected or not. The new entry goes before the old text, so the log reads
        // newest first.
        String jpushLog = AppSettings.getJpushLog();
        AppSettings.setJpushLog(dateFormat.format(new Date(System.currentTimeMillis())) + " 极光连接" + connected + "\r\n" + jpushLog);
    }

    @Override
    public void onCommandResult(@Nullable Context context, @NotNull CmdMessage cmdMessage) {
        LogUtil.verbose("[onCommandResult] " + cmdMessage);// 命令相关结果的回调，请根据具体的业务代码处理
    }


    @Override
    // tag增删查改的操作结果的回调
    public void onTagOperatorResult(@Nullable Context context, @Nullable JPushMessage message) {
        // The result goes to PushHelper before the superclass sees it. The check-tag and
        // mobile-number callbacks below keep the same order.
        PushHelper.getInstance().onTagResult(context, message);
        super.onTagOperatorResult(context, message);
    }

    @Override
    // 查询某个tag与当前用户的绑定状态的操作结果的回调
    public void onCheckTagOperatorResult(@Nullable Context context, @Nullable JPushMessage message) {
        PushHelper.getInstance().onCheckTagResult(context, message);
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    // 别名相关操作的回调
    public void onAliasOperatorResult(@Nullable Context context, @Nullable JPushMessage message) {
        LogUtil.verbose("onAliasOperatorResult:" + (message == null ? null : message.toString()));
        Log.e(logTag, "[onAliasOperatorResult] :" + (message == null ? null : message.toString()));
        String jpushLog = AppSettings.getJpushLog();
        // Uses the same newest-first log as onConnected. A null message is written as "null".
        AppSettings.setJpushLog(dateFormat.format(new Date(System.currentTimeMillis())) + " 极光别名操作结果：" + (message == null ? null : message.toString()) + "\r\n" + jpushLog);
        // Default text for any code not listed below, including 0. The switch replaces it only for
        // the listed codes.
        String alias = "设置别名失败";
        if (message != null) {
            int errorCode = message.getErrorCode();
            switch (errorCode) {
                //过一段时间再设置别名
                case 6020:
                    alias = "过一段时间再设置别名";
                    break;

                case 6027:
                case 6017:
                    //别名绑定的设备数超过限制
                    alias = "别名绑定的设备数超过限制";
                    break;
                case 6022:
                case 6021:
                case 6024:
                case 6011:
                    //设置别名过于频繁
                    alias = "设置别名过于频繁";
                    break;
                // 6014 has no break, so it falls through and shares the text of 6002.
                case 6014:
                    //设置别名超时
                case 6002:
                    alias = "设置别名超时";
                    break;
                case -996:
                case -997:
                case -994:
                    alias = "推送网络有问题";
                    break;

            }
        }
        // The text is followed by the code. For example, code 6002 gives the timeout text plus
        // 6002, and a null message appends "null".
        String aliasResult = alias + (message == null ? null : message.getErrorCode());
        // A code of 0 is logged as success and any other code as failure.
        if (message != null && message.getErrorCode() != 0) {
            LogUtil.verbose("设置极光别名失败" + message.getErrorCode());
        } else {
            LogUtil.verbose("设置极光别名成功");
        }
        // Cleared after every alias result, success or failure, before PushHelper is notified.
        AppConfig.jpushAliasAction = "";
        PushHelper.getInstance().onAliasResult(context, message);
        super.onAliasOperatorResult(context, message);
    }

    @Override
    // 设置手机号码的操作结果的回调
    public void onMobileNumberOperatorResult(@Nullable Context context, @Nullable JPushMessage message) {
        PushHelper.getInstance().onMobileNumberResult(context, message);
        super.onMobileNumberOperatorResult(context, message);
    }

    public final void processCustomMessage(Context context, CustomMessage message) {
    }

    public final void bindAlias(@NotNull String alias) {
        boolean jpushSwitchOn = AppSettings.isJpushSwitchOn();

        // The registration id is taken from the SDK at call time rather than from onRegister.
        String jPushTo = JPushInterface.getRegistrationID(SchindleApplication.getInstance());
        JpushBindModel jpushBindModel = new JpushBindModel(alias, jPushTo, "1");
        IRESTService companion = RESTService.Companion.get();
        
        String accessToken = UserSession.getAccessToken();
        // The access token is sent with the literal prefix " bearer ", including the leading
        // space.
        String concat = " bearer " + accessToken;
        // The request runs on the IO scheduler and its result is delivered to
        // JGReceiveBindCallback on the main thread. This method returns at once.
        companion.jaliasbing(concat, jpushBindModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JGReceiveBindCallback());
    }
}
