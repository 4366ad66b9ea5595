/*
 * Draws a normal progress bar, then overlays six diagonal stripes in the app background color, so
 * the stripes look like gaps cut across the bar. Each constructor builds the paint once, and every
 * draw reuses it. Stripe width and spacing are recomputed from the current size on each onDraw
 * call.
 */
package com.zenveria.seven.legacy.ui.customview.friends;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

public class FriendsProgressBar extends ProgressBar {
    public final Paint paint;

    public FriendsProgressBar(Context context) {
        super(context);

        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));
    }

    public FriendsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division happens before the conversion to float: a content width of 700 gives a
        // stroke of 8, and the width divided by 7 gives offsetX 100.
        float strokeW = width / 80;

        paint.setStrokeWidth(strokeW);
        strokeW = paint.getStrokeWidth();
        int offsetY = getHeight() / 2;
        float offsetX = width / 7;

        float x = getPaddingLeft() + offsetX - paint.getStrokeWidth();
        float y;

        // Draws six diagonal stripes across the bar
        for (int n = 0; n < 6; n++) {
            y = (float) getHeight() + strokeW;
            // Each stripe runs from one stroke width below the bottom edge to one stroke width
            // above the top, shifted right by half the height. With height 40, no padding and x =
            // 100 - 8 = 92, it goes from (92, 48) to (112, -8).
            canvas.drawLine(x, y, x + offsetY, -strokeW, paint);
            // The next stripe starts offsetX plus a sixth of the stroke further right: 100 + 8/6 ≈
            // 101.3 in this example.
            x += offsetX + paint.getStrokeWidth() / 6f;
        }
    }
}
