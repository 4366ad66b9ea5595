/*
 * Draws a standard progress bar divided into getMax() segments by slanted lines in the background
 * color, drawn over the normal bar. The constructor sets up the paint once, and onDraw reads it on
 * every frame.
 */
package com.zenveria.seven.legacy.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class ReferralPassesProgressBar extends ProgressBar {

    public final Paint paint = new Paint();

    public ReferralPassesProgressBar(Context context) {
        this(context, null);
    }

    public ReferralPassesProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        // Using the background color makes each divider look like a gap cut through the bar.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));
        paint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 6));
    }

    // Draws a slanted divider line between each segment of the bar.
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int canvasHeight = getHeight();
        // The division is done in integers before the float conversion, so a height of 11 gives
        // 5.0.
        final float centerY = canvasHeight / 2;

        final float border = paint.getStrokeWidth();

        // A max of 1 or less gives no dividers, and a max of 4 gives 3.
        final int dividerCount = Math.max(0, getMax() - 1);
        if (dividerCount > 0) {
            // This is integer division as well: a width of 300 with 3 dividers gives 75, so the
            // first x is paddingLeft + 75 - strokeWidth.
            float xOffset = contentWidth / (dividerCount + 1);
            float x = getPaddingLeft() + xOffset - paint.getStrokeWidth();
            for (int i = 1; i <= dividerCount; i++) {
                // Each line runs from below the bottom edge at x to above the top edge at x +
                // centerY. The stroke width extends it past both edges, and the slant covers a
                // horizontal distance of half the height.
                canvas.drawLine(x, canvasHeight + border, x + centerY, 0 - border, paint);
                // Each step adds strokeWidth / dividerCount on top of the segment width. For
                // example, a 6 px stroke with 3 dividers adds 2 px per step.
                x += xOffset + paint.getStrokeWidth() / dividerCount;
            }
        }
    }
}
