/*
 * A ViewPager whose swiping can be switched off: while the flag is false, both touch hooks return
 * false without reaching the superclass, so drags are neither intercepted nor turned into page
 * changes.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until disabled.
     */
    private boolean scrollingEnabled = true;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.scrollingEnabled && super.onTouchEvent(event);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
