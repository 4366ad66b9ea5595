/*
 * RecyclerView decoration that, while allowOverlap is true, gives only the item at adapter
 * position 1 a top offset. The offset is the dp value passed in, converted to pixels once at
 * construction. Every other item keeps zero offsets.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.util.CommonUtils;

public class WSOverlapDecoration extends RecyclerView.ItemDecoration {

    public int offsetPx;
    public boolean allowOverlap = false;

    public WSOverlapDecoration(Context c, float offsetDp) {
        offsetPx = CommonUtils.getPxFromDp(c, offsetDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 1 is the second item. A removed view reports NO_POSITION and gets no offset.
        // Changing allowOverlap affects items already laid out only after the decorations are
        // recomputed.
        if (allowOverlap && parent.getChildAdapterPosition(view) == 1) {
            outRect.set(0, offsetPx, 0, 0);
        }
    }

    public void setAllowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
    }
}
