/*
 * Grows a progress bar view's width toward queued target widths, using a Handler message that
 * reposts itself after 1 ms. setProgress turns a percentage into a target width, queues it with a
 * step size and starts the frame loop if it is idle. Each frame either takes the next queued
 * target once the drawn width has reached the current one, or widens the view through updateWidth.
 * The loop stops when the queue is used up, and after 100 percent it resets the bar to zero width.
 */
package app.progress;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilanex.ioee.sms.notificationcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：利用android自带Handler实现的进度条动画
 */
public class ProgressAnimator {

    public int targetWidth = 0;
    public int stepSize = 0;
    public int currentWidth = 0;
    public int frameCount = 0;
    public int newTargetWidth = 10;
    public int barHeight = 6;
    public boolean animating = false;
    public int maxWidth = 0;
    public int index = 0;
    public List<Integer> targetWidths = new ArrayList<>();
    public List<Integer> stepSizes = new ArrayList<>();

    public Handler handler;
    public int percent = 0;
    public View progressView;

    public ProgressAnimator(View progressView, int maxWidth) {
        initHandler();
        this.maxWidth = maxWidth;
        this.progressView = progressView;
        barHeight = progressView.getResources().getDimensionPixelOffset(R.dimen.dp_3);
    }

    public final void initHandler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the animator,
        // so that thread must have one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 18：动画帧消息
                if (msg.what == 18) {
                    // A target counts as reached once the drawn width meets it; index points at
                    // the next unused entry in targetWidths and stepSizes.
                    if (currentWidth >= targetWidth) {
                        if (targetWidths.size() == index) {
                            // At 100 percent the bar collapses to zero width and the counters
                            // reset so the next run grows from zero; index and the two lists keep
                            // their contents.
                            if (percent >= 100) {
                                progressView.setLayoutParams(new RelativeLayout.LayoutParams(0, barHeight));
                                targetWidth = 0;
                                stepSize = 0;
                                currentWidth = 0;
                                frameCount = 0;
                                animating = false;
                            }
                            animating = false;
                            return;
                        }
                        targetWidth = targetWidths.get(index);
                        stepSize = stepSizes.get(index);
                        index++;
                    }

                    updateWidth(stepSize, progressView.getLayoutParams().width);
                    handler.sendEmptyMessageDelayed(18, 1);
                }
            }
        };
    }

    public final void updateWidth(int sizeOfStep, int layoutWidth) {
        // The step is capped at 9, so the width grows by at most 24 px per frame; frame 10 with
        // step 9 gives 240 px. The view is only widened, never narrowed.
        if (sizeOfStep > 9) {
            sizeOfStep = 9;
        }
        currentWidth = frameCount * (15 + sizeOfStep);
        if (currentWidth >= layoutWidth) {
            progressView.setLayoutParams(new RelativeLayout.LayoutParams(currentWidth, barHeight));
        }
        frameCount++;
    }

    public void setProgress(int percent) {
        // Percentages outside 1 to 100 are ignored.
        if (percent > 100 || percent <= 0) {
            return;
        }
        this.percent = percent;
        // For example, percent 50 with maxWidth 800 gives a target of 400 px.
        newTargetWidth = percent * maxWidth / 100;
        // The gap is measured from the last queued target, not from the drawn width. A gap over
        // 100 px gets a step of 2 percent of it, e.g. 400 px gives 8; smaller gaps use 2.
        int start = 0;
        if (targetWidths.size() != 0) {
            start = targetWidths.get(targetWidths.size() - 1);
        }
        int stepSize = 2;
        int gap = newTargetWidth - start;
        if (gap > 100) {
            stepSize = (int) (gap * 2 / 100.0);
        }
        targetWidths.add(newTargetWidth);
        stepSizes.add(stepSize);
        if (!animating) {
            animating = true;
            handler.sendEmptyMessage(18);
        }
    }
}
