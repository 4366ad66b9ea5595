/*
 * Draws slanted lines in the background colour over a standard progress bar, cutting it into
 * getMax() segments. The line positions come from the padded width, the line thickness of 6 dp and
 * the number of lines, which is one fewer than the maximum.
 */
package com.zenveria.seven.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class ReferralPassesProgressBar extends ProgressBar {

    public Paint paint;

    public ReferralPassesProgressBar(Context context) {
        this(context, null);
    }

    public ReferralPassesProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));
        paint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 6));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw dividing lines

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // One line fewer than the maximum: a maximum of 4 gives 3 lines, and a maximum of 0 or 1
        // gives none.
        int ticks = Math.max(0,getMax() - 1);
        float offset = paint.getStrokeWidth();
        float dy = getHeight() / 2;
        // width / (ticks + 1) is integer division, so the gap is truncated before it becomes a
        // float. For example, a width of 301 with 2 lines gives dx = 100. The same holds for
        // getHeight() / 2.
        float dx = width / (ticks + 1);

        float x = getPaddingLeft() + dx - paint.getStrokeWidth();
        for(int i = 1; i <= ticks; i++)
        {
            // Each line runs from one stroke width below the bottom edge to one stroke width above
            // the top edge, and leans right by half the height. This makes the cut reach past both
            // edges at a slant.
            canvas.drawLine(x, getHeight() + offset, x + dy, 0 - offset, paint);
            // The step is one gap plus a share of the stroke width. With a 6 px stroke, 3 lines
            // and dx = 100, the first line starts at paddingLeft + 94, and each next line is 102
            // px further right.
            x += (paint.getStrokeWidth() / ticks) + dx;
        }
    }
}
