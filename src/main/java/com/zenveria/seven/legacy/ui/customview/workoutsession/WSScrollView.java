/*
 * A ScrollView whose touch scrolling can be switched off entirely, and which reports when content
 * moves down from the very top by more than one dp. onScrollChanged tracks whether scrolling
 * started at zero and calls the listener when both conditions hold. scrollToTop mutes the listener
 * before posting a deferred action.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zenveria.seven.util.CommonUtils;

import timber.log.Timber;

import unnamed.DeferredActionRunnable;

public class WSScrollView extends ScrollView {

    /*** Scroll position at the top of the content. */
    public static final int ZERO_Y = 0;

    public interface ScrollViewEventListener {
        void onScrolledFromZero();
    }
    public ScrollViewEventListener eventListener;
    public boolean listenerEnabled = true;
    public boolean scrollingAllowed = true;
    public boolean wasAtZero = false;


    /**
     * One dp in pixels; moves away from the top that stay within this distance do not report.
     */
    public final int thresholdPx = CommonUtils.getPxFromDp(getContext(), 1f);

    public WSScrollView(Context context) {
        this(context, null);
    }

    public WSScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is disallowed means the scroll view never claims the
        // gesture, so touches stay with its children.
        if (scrollingAllowed) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollingAllowed) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void onScrollChanged(int mScrollX, int mScrollY, int oldX, int oldY) {
        Timber.d("mScrollX=" + mScrollX + " mScrollY=" + mScrollY + " oldX=" + oldX + " oldY=" + oldY + " -- " + thresholdPx);
        // The flag remembers that scrolling left from zero, so a first tiny step within the
        // threshold can still fire on a later step. With a 2 px threshold, moving 0 to 1 fires
        // nothing but sets the flag; 1 to 5 then fires and clears it; 5 to 9 does not fire.
        if (oldY == ZERO_Y) wasAtZero = true;
        if ( mScrollY > oldY && (oldY == ZERO_Y || wasAtZero) && (mScrollY > thresholdPx || oldY > thresholdPx)) { //only when scrolling from the top
            if (wasAtZero) wasAtZero = false;
            if (eventListener != null && listenerEnabled) {
                eventListener.onScrolledFromZero();
            }
        }
        super.onScrollChanged(mScrollX, mScrollY, oldX, oldY);
    }


    public void setScrollViewEventListener(ScrollViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void scrollToTop() {
        // The listener is muted before the deferred action, which is posted to run after 300 ms.
        listenerEnabled = false;
        this.postDelayed(new DeferredActionRunnable(this, (byte) 11), 300);
    }

    /**
     * Allows or disabled all touch interaction with this scroll view
     *
     * @param allowScrolling true to allow, false to disallow
     */
    public void setAllowScrolling(boolean allowScrolling) {
        if (scrollingAllowed != allowScrolling) {
            scrollingAllowed = allowScrolling;
        }
    }
}
