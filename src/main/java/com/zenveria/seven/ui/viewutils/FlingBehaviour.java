/*
 * Adjusts how a collapsing app bar reacts to flings. onNestedPreScroll records whether the last
 * nested scroll moved down, and onNestedFling uses that flag to set the sign of the vertical
 * velocity before passing it on. For an upward fling on a RecyclerView, it also overrides the
 * consumed flag based on how far the list has scrolled.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehaviour extends AppBarLayout.Behavior {

    /**
     * True when the latest pre-scroll had a positive dy. It stays false until the first pre-scroll
     * arrives.
     */
    private boolean isScrollingDown;

    public FlingBehaviour() {
        super();
    }

    @SuppressWarnings("unused")
    public FlingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout child, View target, float velocityX, float velocityY,
                                 boolean consumed) {
        // make the fling direction match the direction of the last scroll
        if ((velocityY > 0 && !isScrollingDown) ||
                (velocityY < 0 && isScrollingDown)) {
            // Example: with velocityY 800 and isScrollingDown false, the superclass gets -800.
            velocityY = velocityY * -1;
        }

        // when the list isn't near the top, report the fling as consumed
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // For example, a first visible item at adapter position 5 makes this true, and
            // position 2 makes it false.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // This is set after the superclass call. A dy of 0 counts as not scrolling down.
        isScrollingDown = dy > 0;
    }
}
