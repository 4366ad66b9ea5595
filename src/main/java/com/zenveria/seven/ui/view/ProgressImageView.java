/*
 * An image view that draws a round progress pie behind its image. It paints a gray full circle,
 * then a tint-colored wedge starting at the top and sweeping clockwise in proportion to progress,
 * and finally the normal image on top. setProgress stores the value and invalidates the view;
 * @Keep keeps it intact under code shrinking so it can be reached by name.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

public class ProgressImageView extends AppCompatImageView {

    /**
     * A percentage: 100 maps to a full 360-degree sweep.
     */
    public int progress = 0;

    public Paint progressPaint = new Paint();
    public Paint backgroundPaint;

    public RectF progressRect;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.mid_gray));
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.tint));
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Built once from the size at the first draw and not rebuilt afterwards.
        if (progressRect == null)
            progressRect = new RectF(0, 0, width, height);

        float centerX = width / 2f;
        float centerY = height / 2f;
        // Half the shorter side, so the circle fits inside non-square views.
        float radius = Math.min(width, height) / 2f;

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // For example, a progress of 25 gives 90 degrees, a quarter wedge.
        float angle = progress * 3.6f; // 360f / 100f

        // 270 degrees is the top of the oval. useCenter true closes the arc through the center, so
        // the result is a filled wedge.
        canvas.drawArc(progressRect, 270f, angle, true, progressPaint);

        // Called last, so the image is drawn over the circle and the wedge.
        super.onDraw(canvas);
    }

    @Keep
    public void setProgress(int value) {
        progress = value;
        invalidate();
    }
}
