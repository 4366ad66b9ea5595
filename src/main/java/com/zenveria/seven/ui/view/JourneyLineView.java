/*
 * Custom view that draws a vertical line through its horizontal centre and, near the top, a hollow
 * circle marker, with each part switched on or off by a flag. The paints, the 2 dp stroke width
 * and the 16 dp circle size are set once in the constructor from the divider and front-content
 * background colours. onDraw reads the three flags on each pass. setDrawSetup changes the flags
 * and calls invalidate so that the next draw uses them.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class JourneyLineView extends View {


    public boolean showCircle = true;
    public boolean showLine = true;
    public boolean lineFromTop = true;

    public float strokeWidth = 0;
    public int circleSize = 0;

    public Paint linePaint;
    public Paint circleFillPaint;
    public Paint circleStrokePaint;

    public JourneyLineView(Context context) {
        this(context, null);
    }
    public JourneyLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initPaints();
    }

    public final void initPaints() {
        int lineColor = ContextCompat.getColor(getContext(), R.color.divider);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.background_front_content);

        strokeWidth = CommonUtils.getPxFromDp(getContext(), 2);
        circleSize = CommonUtils.getPxFromDp(getContext(), 16);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);

        circleFillPaint.setStyle(Paint.Style.FILL);
        circleFillPaint.setColor(backgroundColor);

        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setStrokeWidth(strokeWidth);
        circleStrokePaint.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showLine) {
            // The centre is shifted left by half the stroke width; the same x is used for both
            // ends of the line and for the circle centre, so the line and the circle stay aligned.
            float startX = getWidth() / 2.f - strokeWidth / 2.f;
            float endX = getWidth() / 2.f - strokeWidth / 2.f;
            // With lineFromTop false, the line starts at the top padding, the level where the
            // circle's outer edge begins, instead of at y 0.
            float startY = lineFromTop ? 0 : getPaddingTop();
            float endY = getHeight();
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }

        if (showCircle) {
            float centerX = getWidth() / 2.f - strokeWidth / 2.f;
            // Example: with a 16 px circle, a 2 px stroke and 10 px top padding, the centre is at
            // 8 + 1 + 10 = 19, so the ring's outer edge (radius 8 plus half the stroke) sits at
            // 10, level with the padding.
            float centerY = circleSize / 2.f + strokeWidth / 2.f + getPaddingTop();
            canvas.drawCircle(centerX, centerY, circleSize / 2.f, circleStrokePaint);
            // The fill is drawn after the ring, with a radius half a stroke smaller, so it covers
            // the line inside the ring up to the ring's inner edge without covering any of the
            // stroke.
            canvas.drawCircle(centerX, centerY, circleSize / 2.f - strokeWidth / 2.f, circleFillPaint);
        }
    }

    public void setDrawSetup(boolean showLine, boolean showCircle, boolean lineFromTop) {
        this.showLine = showLine;
        this.showCircle = showCircle;
        this.lineFromTop = lineFromTop;

        invalidate();
    }

}
