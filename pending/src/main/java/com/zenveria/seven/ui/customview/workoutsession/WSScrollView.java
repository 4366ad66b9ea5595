/*
 * A ScrollView that can be told to ignore touch input, and that tells a listener when the user
 * scrolls down away from the very top by more than one dp. onScrollChanged arms a flag whenever
 * the previous offset was zero. It fires the listener on a later downward move past the threshold
 * and then clears the flag. scrollToTop mutes that notification until a delayed snap to the top
 * runs, then turns it back on.
 */
package com.zenveria.seven.ui.customview.workoutsession;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class WSScrollView extends ScrollView {
    /**
     * Pixel equivalent of 1 dp, computed once by initThreshold; movement must pass it before the
     * listener fires.
     */
    public int scrollThresholdPx;
    public ScrollViewEventListener eventListener;

    public boolean zeroScrollNotifyEnabled = true;
    public boolean scrollingAllowed = true;
    /**
     * Set when a scroll starts at offset zero, and cleared once the listener fires, so each
     * departure from the top is reported at most once.
     */
    public boolean scrolledFromTop = false;

    public WSScrollView(Context context) {
        this(context, null);
    }

    public WSScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThreshold();
    }

    public final void initThreshold() {
        scrollThresholdPx = CommonUtils.getPxFromDp(getContext(), 1);
    }

    /**
     * @param l    - current horizontal scroll origin
     * @param t    - current vertical scroll origin
     * @param oldl - previous horizontal scroll origin.
     * @param oldt - previous vertical scroll origin.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d("WSScrollView", "mScrollX=" + l + " mScrollY=" + t + " oldX=" + oldl + " oldY=" + oldt + " -- "+scrollThresholdPx);

        if (oldt == 0) {
            scrolledFromTop = true;
        }
        // Example with a threshold of 3 px: a move from 0 to 2 arms the flag but does not fire. A
        // later move from 2 to 5 still fires, because the flag stays armed and 5 > 3.
        if (t > oldt && (oldt == 0 || scrolledFromTop)) {
            if (t > scrollThresholdPx || oldt > scrollThresholdPx) {
                scrolledFromTop = false;
                if (eventListener != null && zeroScrollNotifyEnabled) {
                    eventListener.onScrolledFromZero();
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public final void snapToTop() {
        fullScroll(ScrollView.FOCUS_UP);
        zeroScrollNotifyEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disallowed, this view neither intercepts nor consumes touches, so they
        // go to its children or its parent instead.
        if (scrollingAllowed)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollingAllowed)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    public void scrollToTop() {
        zeroScrollNotifyEnabled = false;
        // Notifications stay muted for the 300 ms before snapToTop runs, and snapToTop turns them
        // back on.
        postDelayed(this::snapToTop, 300);
    }

    public void setAllowScrolling(boolean allowed) {
        if (scrollingAllowed != allowed) {
            scrollingAllowed = allowed;
        }
    }

    public void setScrollViewEventListener(ScrollViewEventListener listener) {
        this.eventListener = listener;
    }

    public interface ScrollViewEventListener {
        void onScrolledFromZero();
    }
}
