/*
 * Keeps a CardView square with sides equal to its width: width is taken from the parent's spec and
 * also used as the height.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SevenSquareCardView extends CardView {

    public SevenSquareCardView(Context context) {
        super(context);
    }

    public SevenSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SevenSquareCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The superclass measure still runs so CardView measures its children before the final
        // size is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the new height so the superclass sees square sizes.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
