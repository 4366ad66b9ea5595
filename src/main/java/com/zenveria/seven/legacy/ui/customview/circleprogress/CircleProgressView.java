/*
 * Draws a full-circle rim and, over it, a bar arc that starts at the top and sweeps the current
 * value's share of maxValue. setValue changes the value at once, and setValueAnimated runs a
 * ValueAnimator whose updates write mCurrentValue and redraw. Both cancel any running animation
 * first and pass their values through clamp. Appearance setters store a field and invalidate, and
 * onDraw reads every field again on each pass. The allowed bounds apply only to values set after
 * them, because the current value is not re-clamped.
 */
package com.zenveria.seven.legacy.ui.customview.circleprogress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A ring that shows value out of maxValue as an arc over a rim, starting at the top. Values are
 * kept between minValueAllowed and maxValueAllowed when those are set, and can be animated.
 */
public class CircleProgressView extends View {

    public float mCurrentValue = 0f;

    private float maxValue = 100f;
    /**
     * Any negative bound counts as unset; clamp checks each bound only when it is zero or more.
     */
    private float minValueAllowed = -1f;
    private float maxValueAllowed = -1f;
    private int barWidth = 40;
    /**
     * One color draws a flat bar, two or more become a sweep gradient, and an empty array draws
     * transparent.
     */
    private int[] barColors = {0xFF009688};
    private int rimColor = 0xAA83D0C9;
    private int shadowColour = Color.TRANSPARENT;
    private Paint.Cap barStrokeCap = Paint.Cap.BUTT;
    private Direction direction = Direction.CW;
    private TimeInterpolator valueInterpolator = new AccelerateDecelerateInterpolator();
    private TimeInterpolator lengthChangeInterpolator = new LinearInterpolator();
    private long timeAnimationStarted;
    private ValueAnimator animator;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Example: with minValueAllowed 10 and maxValueAllowed 80, 5 becomes 10, 95 becomes 80 and 50
     * stays 50.
     */
    private float clamp(float value) {
        if (minValueAllowed >= 0 && value < minValueAllowed) {
            value = minValueAllowed;
        }
        if (maxValueAllowed >= 0 && value > maxValueAllowed) {
            value = maxValueAllowed;
        }
        return value;
    }

    /**
     * Cancelling stops the update listener, so a late frame cannot overwrite a value set right
     * after this call.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValueAllowed(float minValueAllowed) {
        this.minValueAllowed = minValueAllowed;
    }

    public void setMaxValueAllowed(float maxValueAllowed) {
        this.maxValueAllowed = maxValueAllowed;
    }

    public void setValue(float value) {
        stopAnimation();
        mCurrentValue = clamp(value);
        invalidate();
    }

    /**
     * Starts from the value shown now, so an animation that is interrupted carries on from where
     * it stopped.
     */
    public void setValueAnimated(float endValue, long duration) {
        setValueAnimated(mCurrentValue, endValue, duration);
    }

    public void setValueAnimated(float startValue, float endValue, long duration) {
        stopAnimation();
        mCurrentValue = clamp(startValue);
        animator = ValueAnimator.ofFloat(mCurrentValue, clamp(endValue));
        // A negative duration becomes 0.
        animator.setDuration(Math.max(duration, 0L));
        animator.setInterpolator(valueInterpolator);
        animator.addUpdateListener(animation -> {
            mCurrentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setValueInterpolator(TimeInterpolator interpolator) {
        this.valueInterpolator = interpolator;
    }

    public void setLengthChangeInterpolator(TimeInterpolator interpolator) {
        this.lengthChangeInterpolator = interpolator;
    }

    public void setTimeAnimationStarted(long timeAnimationStarted) {
        this.timeAnimationStarted = timeAnimationStarted;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    public void setBarColor(int... colors) {
        this.barColors = colors;
        invalidate();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public void setShadowColour(int shadowColour) {
        this.shadowColour = shadowColour;
        invalidate();
    }

    public void setBarStrokeCap(Paint.Cap cap) {
        this.barStrokeCap = cap;
        invalidate();
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the padding. For example, a barWidth of 40 insets each side by 20.
        float inset = barWidth / 2f;
        circleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);

        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);

        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(barStrokeCap);
        if (shadowColour != Color.TRANSPARENT) {
            // The shadow blur radius equals half the bar width.
            barPaint.setShadowLayer(inset, 0, 0, shadowColour);
        } else {
            barPaint.clearShadowLayer();
        }
        if (barColors.length > 1) {
            // With null positions the colors are spread evenly around the centre, and the gradient
            // starts at the 3 o'clock angle, not at the bar's start.
            barPaint.setShader(new SweepGradient(circleBounds.centerX(), circleBounds.centerY(), barColors, null));
        } else {
            barPaint.setShader(null);
            barPaint.setColor(barColors.length == 1 ? barColors[0] : Color.TRANSPARENT);
        }
        // Example: 25 of 100 gives 90 degrees. A value above maxValue is capped at a full 360, and
        // a maxValue of 0 or less draws no bar.
        float sweep = maxValue > 0 ? 360f * Math.min(mCurrentValue, maxValue) / maxValue : 0f;
        if (direction == Direction.CCW) {
            sweep = -sweep;
        }
        // -90 is the 12 o'clock position; a positive sweep runs clockwise on an Android canvas.
        canvas.drawArc(circleBounds, -90, sweep, false, barPaint);
    }
}
