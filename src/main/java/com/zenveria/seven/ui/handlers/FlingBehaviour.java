/*
 * Changes how an AppBarLayout reacts to nested flings. The last pre-scroll direction is recorded,
 * and each fling's vertical velocity is made to match it before the base behaviour runs. For
 * upward flings from a RecyclerView, the consumed flag passed on depends on how far the list is
 * scrolled.
 */
package com.zenveria.seven.ui.handlers;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehaviour extends AppBarLayout.Behavior {
    /**
     * Set by the latest onNestedPreScroll; true when that call's dy was positive.
     */
    private boolean scrollingDown;

    public FlingBehaviour() {
    }

    public FlingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flip the fling velocity when it disagrees with the last scroll direction.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        boolean ignoreConsumed = consumed;
        // For upward flings, only treat the fling as consumed once the list is scrolled past its first items.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            // The adapter position of the topmost visible row. For example, with row 4 at the top
            // the fling is passed on as consumed, while with row 2 it is passed as not consumed.
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            ignoreConsumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, ignoreConsumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after the base call, so the next fling compares against this latest step; a dy
        // of zero counts as not scrolling down.
        scrollingDown = dy > 0;
    }
}
