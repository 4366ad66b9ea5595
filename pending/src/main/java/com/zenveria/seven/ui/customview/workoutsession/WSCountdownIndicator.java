/*
 * Drives the workout countdown display: a circular progress ring around a text number. In
 * countdown mode, each new second fills the ring counter-clockwise over animDuration, and a
 * Handler-posted runnable then empties it clockwise. In regular mode the ring is hidden and only
 * the number changes. The fields lastValue, direction, paused and animationRunnable are shared by
 * these paths. pauseCountdownTimer cancels the pending runnable and later resumes the ring using
 * the state's time of last tick.
 */
package com.zenveria.seven.ui.customview.workoutsession;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.workoutsession.WSState;
import com.zenveria.seven.ui.customview.circleprogress.CircleProgressView;
import com.zenveria.seven.ui.customview.circleprogress.Direction;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.SpringInterpolator;

/**
 * A circular countdown view similar to one in Workout Screen.
 */

public class WSCountdownIndicator extends FrameLayout {
    public CircleProgressView progressView;
    public TextView valueIndicator;
    /**
     * The last second shown; a repeated update for the same second is ignored.
     */
    public int lastValue;
    public Handler handler = new Handler();
    public Runnable animationRunnable;
    public Direction direction;
    public boolean paused = false;

    /**
     * Used for each ring half and for the text spring-in; two halves take 876 ms, which fits
     * inside one 1000 ms tick.
     */
    public long animDuration = 438;

    public WSCountdownIndicator(@NonNull Context context) {
        this(context, null);
    }

    public WSCountdownIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public final void setupViews() {
        inflate(getContext(), R.layout.ws_countdown_indicator, this);
        progressView = findViewById(R.id.countdown_progress);
        // Starts hidden; setProgressVisible also applies the matching margins.
        setProgressVisible(false);
        progressView.setBarColor(Color.WHITE);
        progressView.setBarWidth(getResources().getDimensionPixelSize(R.dimen.ws_countdown_circle_width));
        progressView.setLengthChangeInterpolator(new LinearInterpolator());
        progressView.setBarStrokeCap(Paint.Cap.ROUND);
        // The ring works on a 0 to 1 range, so values are fractions of a full circle.
        progressView.setMaxValue(1f);
        progressView.setMinValueAllowed(0f);
        valueIndicator = findViewById(R.id.countdown_value_indicator);
    }

    /**
     * Handles both pause and resume, depending on the state's paused flag. Resume only runs if a
     * pause was recorded here first, and it reads direction, which is set by an earlier countdown
     * step.
     */
    public void pauseCountdownTimer(WSState wsState) {
        if(wsState.isPaused()) {
            paused = true;
            // Drops the pending second-half animation so the ring does not start moving again
            // while paused.
            handler.removeCallbacks(animationRunnable);
            animationRunnable = null;

            // Sets the ring to the value it had reached, so it is held at that point while paused.
            float currentValue = progressView.getCurrentValue();
            progressView.setValue(currentValue);
        } else if(!wsState.isPaused() && paused) {
            paused = false;
            // Resume the animation from the time elapsed since the last tick
            long difference = System.currentTimeMillis() - wsState.getTimeOfLastTick();
            // The part of the current one-second tick still left; the first 500 ms of that tick
            // belong to the first half.
            long timeLeftByTicks = 1000 - difference;

            animationRunnable = () -> startClockwiseCountdown();

            if(direction.equals(Direction.CCW)) {
                // If more than 500 ms are left, the pause fell in the first half. For example,
                // difference 200 gives 800 left, so the ring finishes that half in 300 ms and the
                // clockwise half is posted after 300 ms. With difference 700, only 300 ms are
                // left, and the ring just finishes its current motion in that time.
                if(timeLeftByTicks > 500) {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(1f, 500 - difference);
                    handler.postDelayed(animationRunnable, 500 - difference);
                } else {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(1f, timeLeftByTicks);
                }
            } else {
                if(timeLeftByTicks > 500) {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(0f, 500 - difference);
                    handler.postDelayed(animationRunnable, 500 - difference);
                } else {
                    progressView.setTimeAnimationStarted(System.currentTimeMillis());
                    progressView.setValueAnimated(0f, timeLeftByTicks);
                }
            }
        }
    }


    /**
     * A new second starts the two-phase ring animation and swaps the number. While paused, updates
     * are skipped and lastValue is left unchanged, so the same second can still run after
     * resuming.
     */
    public void updateIndicatorTimerCountdown(int seconds) {
        if(lastValue != seconds && !paused) {
            lastValue = seconds;
            direction = Direction.CCW;
            setProgressVisible(true);
            progressView.setDirection(direction);
            // Resets the ring to empty before animating from 0 to 1 with deceleration.
            progressView.setValue(0f);
            progressView.setTimeAnimationStarted(System.currentTimeMillis());
            progressView.setValueInterpolator(new DecelerateInterpolator());
            progressView.setValueAnimated(0f, 1f, animDuration);

            animateValueOut(String.valueOf(seconds));

            animationRunnable = () -> startAcceleratedCountdown();
            // After the fill half ends, the accelerated clockwise emptying runs from 1 back to 0.
            handler.postDelayed(animationRunnable, animDuration);
        }
    }

    /**
     * Regular mode hides the ring, and in landscape the short seconds unit is appended to the
     * number. For example, if previous is 10 and seconds is 9, the text is set at once. With
     * seconds 3, 2, 1, or when previous equals seconds, the text is animated instead.
     */
    public void updateIndicatorTimerRegular(int previous, int seconds) {
        if(seconds != lastValue) {
            lastValue = seconds;
            setProgressVisible(false);
            String animText = String.valueOf(seconds);
            if(getResources().getBoolean(R.bool.is_landscape))
                animText += " " + getContext().getString(R.string.short_seconds);
            if(previous != seconds && (seconds > 3 || seconds <= 0)) {
                valueIndicator.setText(animText);
            } else {
                animateValueOut(animText);
            }
        }
    }

    /**
     * Shrinks the text to a quarter of its size and fades it out over 175 ms. The text is swapped
     * only when it is invisible, then grown back in.
     */
    public final void animateValueOut(String newText) {
        valueIndicator.animate()
                .scaleX(0.25f)
                .scaleY(0.25f)
                .alpha(0f)
                .withEndAction(() -> animateValueIn(newText))
                .setDuration(175L)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    public final void animateValueIn(String newText) {
        valueIndicator.setText(newText);
        valueIndicator.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(animDuration)
                .setInterpolator(new SpringInterpolator())
                .start();
    }

    /**
     * The view's layout params must be LinearLayout params, or the cast fails. Null params, before
     * the view is attached, only skip the margin change. Hiding the ring applies -9dp top and
     * bottom margins to pull the text closer. Showing it in landscape adds an 8dp left margin.
     */
    public final void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? VISIBLE : INVISIBLE);
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if(valueParams != null) {
            int margin = getResources().getBoolean(R.bool.is_landscape) ?
                    CommonUtils.getPxFromDp(getContext(), visible ? 8 : 0) : 0;
            int verticalMargin = visible ? 0 : CommonUtils.getPxFromDp(getContext(), -9);
            valueParams.setMargins(margin, verticalMargin, 0, verticalMargin);
            this.setLayoutParams(valueParams);
        }
    }

    /**
     * Second half of a fresh second, emptying clockwise with acceleration. The resume path instead
     * uses startClockwiseCountdown with deceleration.
     */
    public final void startAcceleratedCountdown() {
        direction = Direction.CW;
        progressView.setDirection(direction);
        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        progressView.setValueInterpolator(new AccelerateInterpolator());
        progressView.setValueAnimated(1f, 0f, animDuration);
    }

    public final void startClockwiseCountdown() {
        direction = Direction.CW;
        progressView.setDirection(direction);
        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        progressView.setValueInterpolator(new DecelerateInterpolator());
        progressView.setValueAnimated(1f, 0f, animDuration);
    }
}
