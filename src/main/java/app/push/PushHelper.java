/*
 * Receives the push SDK's JPushMessage results through one eagerly created singleton. Only alias
 * results become app events, posted on the default EventBus. Every other kind of result only goes
 * to the verbose log.
 */
package app.push;

import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;

import app.util.LogUtil;
import cn.jpush.android.api.JPushMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the push SDK's tag, alias and mobile-number results. The alias deleted on logout
 * (sequence 1) is reported to the account screen: 4112 when it is gone, 4113 with the reason
 * when it is not.
 */
public class PushHelper {
    /**
     * Only alias results carrying this sequence number are acted on; results with any other
     * sequence are dropped.
     */
    private static final int LOGOUT_SEQUENCE = 1;
    private static final PushHelper instance = new PushHelper();

    public static PushHelper getInstance() {
        return instance;
    }

    public void onTagResult(Context context, JPushMessage message) {
        LogUtil.verbose("tag result: " + message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        LogUtil.verbose("check tag result: " + message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        LogUtil.verbose("mobile number result: " + message);
    }

    public void onAliasResult(Context context, JPushMessage message) {
        if (message == null || message.getSequence() != LOGOUT_SEQUENCE) {
            return;
        }
        // An error code of 0 means the SDK call succeeded. Any other value is appended to the text
        // of the failure event.
        if (message.getErrorCode() == 0) {
            EventBus.getDefault().post(new EventMessage(4112));
        } else {
            EventBus.getDefault().post(new EventMessage(4113, "退出失败，错误码" + message.getErrorCode()));
        }
    }
}
