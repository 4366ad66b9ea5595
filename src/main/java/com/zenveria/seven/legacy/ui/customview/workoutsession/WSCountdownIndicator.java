/*
 * Shows a workout timer's seconds as a number, optionally ringed by a circular progress bar.
 * updateIndicatorTimerCountdown shows the ring, sweeps it from 0 to 1 and swaps the number with a
 * shrink-and-fade. After the same 438 ms it posts a follow-up runnable on handler.
 * updateIndicatorTimerRegular hides the ring and either sets or animates the number.
 * pauseCountdownTimer cancels the pending runnable and freezes the ring, and on resume restarts it
 * for what remains of the current second. currentValue and paused are shared by these paths and
 * block repeated or paused updates.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;
import com.zenveria.seven.legacy.ui.customview.circleprogress.Direction;
import com.zenveria.seven.util.CommonUtils;

import unnamed.CountdownIndicatorRunnable;
import unnamed.CountdownIndicatorTextRunnable;

public class WSCountdownIndicator extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;
    public int currentValue;
    public Direction direction;

    public final CircleProgressView progressView;
    public final TextView valueText;

    public final short animationDuration = 438;

    public Runnable tickRunnable;
    /**
     * Bound to the looper of the thread that builds the view, so posted runnables run on that
     * thread.
     */
    public final Handler handler = new Handler();

    public boolean paused = false;

    public WSCountdownIndicator(Context context) {
        this(context, null);
    }

    public WSCountdownIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.ws_countdown_indicator, this);

        progressView = findViewById(R.id.countdown_progress);
        // Starts hidden; if layout params are not set yet, only the visibility changes.
        setIndicatorShown(false);

        progressView.setBarColor(Color.WHITE);
        progressView.setBarWidth(getResources().getDimensionPixelSize(R.dimen.ws_countdown_circle_width));

        progressView.setLengthChangeInterpolator(new LinearInterpolator());
        progressView.setBarStrokeCap(Paint.Cap.ROUND);
        progressView.setMaxValue(1.0f);
        progressView.setMinValueAllowed(0f);

        valueText = findViewById(R.id.countdown_value_indicator);
    }

    public final void animateValueChange(String text) {
        // Shrink and fade out the current value, then hand the new text to the end action
        valueText.animate().scaleX(0.25f).scaleY(0.25f).alpha(0).withEndAction(new CountdownIndicatorTextRunnable(this, text, (byte) 0))
                .setDuration(175).setInterpolator(new LinearInterpolator()).start();
    }

    public final void setIndicatorShown(boolean shown) {
        int visibility = shown ? VISIBLE : INVISIBLE;
        progressView.setVisibility(visibility);

        // The cast requires a LinearLayout parent; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)getLayoutParams();
        if(params == null) return;

        int spacingLeftPx = 0;
        if(getResources().getBoolean(R.bool.is_landscape)) {
            spacingLeftPx = CommonUtils.getPxFromDp(getContext(), shown ? 8 : 0);
        }

        // Hidden gives a 9 dp negative top and bottom margin and no left margin. Shown gives no
        // vertical margin, plus an 8 dp left margin in landscape only.
        int spacingTopPx = shown ? 0 : CommonUtils.getPxFromDp(getContext(), -9);
        params.setMargins(spacingLeftPx, spacingTopPx , 0, spacingTopPx);
        setLayoutParams(params);
    }

    public void updateIndicatorTimerCountdown(int currentValue) {

        // A repeated value or a paused state changes nothing, so calling this again with the same
        // second does not restart the sweep.
        if(this.currentValue == currentValue || paused) return;
        this.currentValue = currentValue;

        direction = Direction.CCW;
        setIndicatorShown(true);

        progressView.setDirection(direction);
        // The ring is reset to empty, so each new value gets a full 0-to-1 pass over 438 ms.
        progressView.setValue(0f);
        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        progressView.setValueInterpolator(new DecelerateInterpolator());
        progressView.setValueAnimated(0f, 1f, animationDuration);

        animateValueChange(String.valueOf(currentValue));

        tickRunnable = new CountdownIndicatorRunnable(this, (byte) 1);
        // The reference is kept so pauseCountdownTimer can remove the pending post.
        handler.postDelayed(tickRunnable, animationDuration);
    }

    public void updateIndicatorTimerRegular(int previousValue, int currentValue) {
        if(currentValue == this.currentValue) return;
        this.currentValue = currentValue;

        setIndicatorShown(false);
        String text = String.valueOf(currentValue);
        if(getResources().getBoolean(R.bool.is_landscape)) {
            text = text + " " + getContext().getString(R.string.short_seconds);
        }

        // Animate only when the value is unchanged from the previous one or within the last three seconds
        if((previousValue != currentValue) && (currentValue > 3 || currentValue <= 0)) {
            valueText.setText(text);
        } else {
            animateValueChange(text);
        }
    }

    public void pauseCountdownTimer(WSState state) {
        // Holds the ring at its current animated value and drops the pending runnable, so nothing
        // fires while paused.
        if(state.isPaused()) {
            paused = true;
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;

            progressView.setValue(progressView.getCurrentValue());

        } else if(!state.isPaused() && paused) {
            paused = false;

            // Resume the progress animation for what is left of the current second
            long timePassed = System.currentTimeMillis() - state.getTimeOfLastTick();
            // Example: a tick 300 ms ago gives timeLeft 700, above 500, so the ring finishes over
            // 200 ms and a runnable is posted after 200 ms. A tick 600 ms ago gives timeLeft 400,
            // so the ring finishes over 400 ms and nothing is posted.
            long timeLeft = 1000 - timePassed;

            tickRunnable = new CountdownIndicatorRunnable(this, (byte) 0);

            if(direction.equals(Direction.CCW)) {
                if(timeLeft > 500){
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    // This local duration, not the 438 ms field, measures time up to the 500 ms
                    // point of the second.
                    long animationDuration = 500 - timePassed;
                    progressView.setValueAnimated(1f, animationDuration);
                    handler.postDelayed(tickRunnable, animationDuration);
                } else {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(1f, timeLeft);
                }
            } else {
                // Any direction other than CCW uses the same timing but animates the ring down to
                // 0.
                if(timeLeft > 500){
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    long animationDuration = 500 - timePassed;
                    progressView.setValueAnimated(0f, animationDuration);
                    handler.postDelayed(tickRunnable, animationDuration);
                } else {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(0f, timeLeft);
                }
            }
        }
    }

}
