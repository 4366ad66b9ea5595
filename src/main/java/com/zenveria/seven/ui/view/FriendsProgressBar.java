/*
 * Draws a normal progress bar, then paints six slanted strokes in the background color over it,
 * cutting the bar into seven segments.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

public class FriendsProgressBar extends ProgressBar {
    public Paint paint;

    public FriendsProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public FriendsProgressBar (Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width and spacing come from integer division. With 560 px of content width, the
        // stroke is 560/80 = 7 and the spacing 560/7 = 80, so the first stroke starts 73 px past
        // the left padding and each later one about 81.17 px after the previous.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        paint.setStrokeWidth(width / 80);
        float offsetSkew = paint.getStrokeWidth();
        float offsetY = getHeight() / 2;
        float offsetX = width / 7;

        float currentOffsetX = getPaddingLeft() + offsetX - paint.getStrokeWidth();

        for (int i = 1; i <= 6; i++) {
            // Each stroke runs from one stroke width below the bottom edge to one stroke width
            // above the top, and is shifted right by half the height, so it crosses the full bar
            // height.
            canvas.drawLine(currentOffsetX,
                    getHeight() + offsetSkew,
                    currentOffsetX + offsetY,
                    0 - offsetSkew,
                    paint);

            currentOffsetX += offsetX + paint.getStrokeWidth() / 6;
        }
    }
}
