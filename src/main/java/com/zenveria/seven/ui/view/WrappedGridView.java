/*
 * Makes a GridView tall enough for all its rows, for use inside a scrolling parent.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrappedGridView extends GridView {
    public WrappedGridView(Context context) {
        super(context);
    }

    public WrappedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //let the grid view grow to show all of its rows

        int measureHeight = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

        // MEASURED_SIZE_MASK with AT_MOST is the largest height a measure spec can carry, so
        // GridView measures every row instead of just the visible ones.
        super.onMeasure(widthMeasureSpec, measureHeight);

        ViewGroup.LayoutParams params = getLayoutParams();
        // The measured height is written into the layout params so the parent treats this height
        // as fixed on later layouts.
        params.height = getMeasuredHeight();
    }
}
