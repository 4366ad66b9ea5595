/*
 * Extends ScrollView with a switch that blocks touch scrolling and a one-shot callback that fires
 * when the content is scrolled down away from the top. The callback fires only after the offset
 * passes a threshold of about one dp. wasAtTop remembers that a run of scroll steps began at
 * offset zero, so a slow drag that crosses the threshold in small steps still reports. scrollToTop
 * turns the callback off until its delayed jump to the top has been made.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class WSScrollView extends ScrollView {

    public ScrollViewEventListener eventListener;
    public boolean notifyOnScrollFromZero = true;

    /**
     * Pixel value of 1 dp, set once by the constructor through initScrollThreshold; scroll offsets
     * are compared against it.
     */
    public int scrollThreshold;
    public boolean allowScrolling = true;
    /**
     * Set whenever a scroll step starts at offset 0 and cleared when the callback fires, so the
     * listener hears once per departure from the top.
     */
    public boolean wasAtTop = false;

    public WSScrollView(Context context) {
        this(context, null);
    }

    public WSScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScrollThreshold();
    }

    public final void initScrollThreshold() {
        this.scrollThreshold = CommonUtils.getPxFromDp(getContext(), 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ans = false;
        // With scrolling disallowed this returns false, so touches are never taken from children
        // and the view does not start a drag.
        if (allowScrolling)
            ans = super.onInterceptTouchEvent(ev);
        return ans;
    }

    @Override
    public void onScrollChanged(int mScrollX, int mScrollY, int oldX, int oldY) {

        Log.d(WSScrollView.class.getSimpleName(), "mScrollX="+mScrollX+" mScrollY="+mScrollY+" oldX="+oldX+" oldY="+oldY + " -- "+this.scrollThreshold);

        if ( oldY == 0 ) {
            wasAtTop = true;
        }
        // Only a downward step counts. Example with threshold 3 px: a step from 0 to 2 sets
        // wasAtTop but stays under 3; the next step from 2 to 5 passes 3, clears wasAtTop and
        // notifies.
        if ( (mScrollY >  oldY) && ((oldY == 0 ) || (wasAtTop))) {
            if (mScrollY > this.scrollThreshold || oldY > this.scrollThreshold) {
                wasAtTop = false;
                if (eventListener != null && notifyOnScrollFromZero) {
                    eventListener.onScrolledFromZero();
                }
            }
        }
        super.onScrollChanged(mScrollX,mScrollY,oldX,oldY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ans = false;
        if (allowScrolling)
            ans = super.onTouchEvent(ev);
        return ans;
    }

    public void scrollToTop() {
        // Notifications stay off from this call until resetToTop runs 300 ms later on the view's
        // message queue.
        notifyOnScrollFromZero = false;
        postDelayed(WSScrollView.this::resetToTop, 300);
    }

    private void resetToTop(){
        fullScroll(ScrollView.FOCUS_UP);
        // Turned back on right after fullScroll is requested, so later user scrolls away from the
        // top report again.
        notifyOnScrollFromZero = true;
    }

    public void setAllowScrolling( boolean allow ) {
        if ( allowScrolling != allow ) {
            allowScrolling = allow;
        }
    }

    public void setScrollViewEventListener(ScrollViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface ScrollViewEventListener {
        void onScrolledFromZero();
    }
}
