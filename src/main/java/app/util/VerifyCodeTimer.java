/*
 * Counts down after a verification code is sent. While it runs, the send button is unclickable and
 * grey and the seconds left are shown; when time runs out, the button is restored.
 */
package app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    public TextView countdownText;
    public TextView sendButton;

    public VerifyCodeTimer(long totalMillis, long interval, TextView countdownText, TextView sendButton){
        super(totalMillis , interval);
        this.countdownText = countdownText;
        this.sendButton = sendButton;
    }

        /*
        在计时开始时会触发的方法，在方法中倒计时还没有结束，也就是当millisUntilFinished不为0的情况,
        每隔时间间隔 countDownInterval 执行。
         */

    @Override
    public void onTick(long millisUntilFinished) {
        sendButton.setClickable(false);
        sendButton.setTextColor(Color.parseColor("#999999"));
        countdownText.setVisibility(View.VISIBLE);
        // Integer division drops the remainder, so 59,600 ms left shows "59".
        countdownText.setText(millisUntilFinished / 1000 + "");
    }

/*
在计时完成时触发的方法
 */
    @Override
    public void onFinish() {
        // The button becomes clickable and blue again, and the countdown text is removed from the
        // layout.
        sendButton.setClickable(true);
        sendButton.setTextColor(Color.parseColor("#0000ff"));
        countdownText.setVisibility(View.GONE);
    }
}
