package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

/**
 * Progress bar that draws slanted separator lines between its segments.
 */
public class ReferralPassesProgressBar extends ProgressBar
{
    public Paint paint;

    /**
     * Constructs the progress bar.
     * @param context the layout's parents' context for accessing resources.
     */
    public ReferralPassesProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Constructs the progress bar that can be customized through the XML attributes.
     * @param context the layout's parents' context for accessing resources.
     * @param attrs the custom XML attributes the view offers in terms of customization.
     */
    public ReferralPassesProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.background));  //line color
        paint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 6f)); //stroke pixels
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        synchronized (this)
        {
            super.onDraw(canvas);
            int totalWidth = getWidth() - getPaddingLeft()-getPaddingRight();
            // There is one separator between each pair of segments: max 4 gives 3 lines, and max 0
            // or 1 draws none.
            int segmentNumbers = Math.max(0, getMax() - 1);
            float lineStrokeWidth = paint.getStrokeWidth();
            float halfHeight = getHeight() / 2;
            // This is integer division, so remainder pixels are dropped. For example, width 300px
            // gives 100px with max 3, but 42px with max 7.
            float segmentWidth = totalWidth/(1+segmentNumbers); //pixel length between stroke points
            float firstStroke = segmentWidth+getPaddingLeft()-paint.getStrokeWidth();

            float xPosition = firstStroke;
            // The lines start one stroke width below the bottom and end one above the top, so
            // their ends fall outside the bar. The top end is shifted right by half the height to
            // make the slant.
            float yPosition1 = getHeight() + lineStrokeWidth;
            float yPosition2 = 0f - lineStrokeWidth;
            for(int i=1; i<=segmentNumbers; i++)
            {
                canvas.drawLine(xPosition, yPosition1, xPosition + halfHeight, yPosition2, paint);
                // Example with width 300px, max 3 and an 18px stroke: the first line is at x 82,
                // and the second at 82 + 9 + 100 = 191.
                xPosition = xPosition + paint.getStrokeWidth() / (segmentNumbers) + segmentWidth;
            }
        }
    }
}
