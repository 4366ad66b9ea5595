/*
 * Draws an ImageView clipped to its own bounds with rounded corners. Each draw builds a path from
 * the current width and height, so the clip follows size changes. The clip is set before the
 * normal image drawing, so the image lands inside it.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clip the drawing to a rectangle with rounded corners.
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // The corner radius is 24 in canvas units, which are pixels, so it is not scaled for
        // screen density.
        clipPath.addRoundRect(rect, 24, 24, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
