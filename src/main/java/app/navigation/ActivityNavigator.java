/*
 * Starts the app's screens with the extras each one reads, through one Navigator held in the
 * static Companion field. Each method builds an explicit Intent for one activity class, puts its
 * arguments under named keys and starts it from the given context. The feedback and push-settings
 * methods first add an id query parameter to the given web address. The project chooser is started
 * for a result with request code 0, so the calling Activity receives the answer in
 * onActivityResult.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brilanex.ioee.sms.notificationcenter.ui.feedback.FeedBackActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.ChooseProjectActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.MyFocusProjectActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.jpushsetting.JPushSettingActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.report.MyReportActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MyPDFShareActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ActivityNavigator {
    @NotNull
    public static final Navigator Companion = new Navigator();

    public static final class Navigator {
        public Navigator() {
        }

        /**
         * 打开选择项目界面
         */
        public final void startChooseProject(
            @NotNull Activity context,
            @NotNull ArrayList<String> focusProjectIds
        ) {
            Intent intent = new Intent(context, ChooseProjectActivity.class);
            intent.putStringArrayListExtra("focusProjectIds", focusProjectIds);
            // startActivityForResult needs an Activity rather than a plain Context, which is why
            // only this method takes an Activity. The result comes back with request code 0.
            context.startActivityForResult(intent, 0);
        }

        public final void startMyFocusProject(@NotNull Context context, int maxSelectNum) {
            Intent intent = new Intent(context, MyFocusProjectActivity.class);
            // maxSelectNum travels as an int extra, so the receiving screen must read it with
            // getIntExtra.
            intent.putExtra("maxSelectNum", maxSelectNum);
            context.startActivity(intent);
        }

        public final void startMyReport(@NotNull Context context) {
            context.startActivity(new Intent(context, MyReportActivity.class));
        }

        /**
         * 打开意见反馈界面
         *
         * @param context 上下文
         * @param url     网页地址
         * @param id      ID
         */
        public final void startFeedback(
            @NotNull Context context,
            @NotNull String url,
            @NotNull String id
        ) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            // The id is added only when it is non-empty. TextUtils.isEmpty treats null and ""
            // alike, so the address passes through unchanged in either case. Example: "page" with
            // id "7" becomes "page?id=7", while "page?a=1" becomes "page?a=1&id=7".
            if (!TextUtils.isEmpty(id)) {
                String currentUrl = stringBuilder.toString();
                if (currentUrl.contains("?")) {
                    stringBuilder.append("&id=" + id);
                } else {
                    stringBuilder.append("?").append("id=" + id);
                }
            }
            Intent intent = new Intent(context, FeedBackActivity.class);
            // The finished address goes under the WEBURL key, the same key startJPushSettings uses
            // for its screen.
            intent.putExtra("WEBURL", stringBuilder.toString());
            context.startActivity(intent);
        }

        // 打开推送设置界面
        public final void startJPushSettings(
            @NotNull Context context,
            @NotNull String url,
            @NotNull String id
        ) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            // Same id appending as in startFeedback; only the target activity differs.
            if (!TextUtils.isEmpty(id)) {
                String currentUrl = stringBuilder.toString();
                if (currentUrl.contains("?")) {
                    stringBuilder.append("&id=" + id);
                } else {
                    stringBuilder.append("?").append("id=" + id);
                }
            }
            Intent intent = new Intent(context, JPushSettingActivity.class);
            intent.putExtra("WEBURL", stringBuilder.toString());
            context.startActivity(intent);
        }

        /**
         * 跳转到MyPdfShare
         */
        public final void startPdfShare(
            @NotNull Context context,
            @NotNull String projectInfo,
            @NotNull String jobNo,
            @NotNull String equipmentInfo,
            int comeFrom
        ) {
            Intent intent = new Intent(context, MyPDFShareActivity.class);
            intent.putExtra("JOBNO", jobNo);
            intent.putExtra("PROJECTINFO", projectInfo);
            intent.putExtra("EQUIPMENTINFO", equipmentInfo);
            // The receiving screen must read these four keys exactly as written. comeFrom is an
            // int, and the other three are strings.
            intent.putExtra("COMEFROM", comeFrom);
            context.startActivity(intent);
        }

    }


}
