/*
 * Turns taps on one view into swipe notifications or clicks. The constructor installs the detector
 * as the view's touch listener. It records the down point, and on the up event it picks the
 * dominant axis and checks the minimum distance. A long enough movement is reported to the
 * listener with its direction; anything else is passed on as a click.
 */
package com.zenveria.seven.ui.viewutils;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {

    public View targetView;
    public SwipeEventListener swipeListener;

    public float downX, downY, upX, upY;

    /**
     * Measured in pixels, because it is compared directly with MotionEvent coordinate differences.
     */
    public int minDistance = 100;

    public SwipeDetector(View targetView){
        this.targetView = targetView;
        // Replaces any touch listener the view already had.
        targetView.setOnTouchListener(this);
    }

    public void setOnSwipeListener(SwipeEventListener swipeListener){
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // Consuming the down event is required; otherwise the view would not deliver the
                // matching up event here.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = motionEvent.getX();
                upY = motionEvent.getY();

                // Deltas are down minus up, so a negative deltaX means the finger moved right. For
                // example, down at x=300 and up at x=100 gives deltaX=200, which is more than 100
                // and reports RIGHT_TO_LEFT.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if(Math.abs(deltaX) > Math.abs(deltaY))
                {
                    if(Math.abs(deltaX) > minDistance){
                        // left or right
                        if(deltaX < 0) { notifyLeftToRight(); return true; }
                        if(deltaX > 0) { notifyRightToLeft(); return true; }
                    }
                }
                else {
                    if(Math.abs(deltaY) > minDistance){
                        // top or down
                        if(deltaY < 0) { notifyTopToBottom(); return true; }
                        if(deltaY > 0) { notifyBottomToTop(); return true; }
                    }
                }

                // Short movements fall back to a click, so the view's click listener still runs
                // even though this listener consumes the touches.
                view.performClick();

                return true;
            }
        }
        // Move and cancel events are not consumed.
        return false;
    }

    public final void notifyLeftToRight() {
        if (swipeListener != null) swipeListener.onSwipeDetected(targetView, SwipeTypeEnum.LEFT_TO_RIGHT);
    }

    public final void notifyRightToLeft() {
        if (swipeListener != null) swipeListener.onSwipeDetected(targetView, SwipeTypeEnum.RIGHT_TO_LEFT);
    }

    public final void notifyTopToBottom() {
        if (swipeListener != null) swipeListener.onSwipeDetected(targetView, SwipeTypeEnum.TOP_TO_BOTTOM);
    }

    public final void notifyBottomToTop() {
        if (swipeListener != null) swipeListener.onSwipeDetected(targetView, SwipeTypeEnum.BOTTOM_TO_TOP);
    }

    public void setMinDistanceInPixels(int distance) {
        minDistance = distance;
    }

    public interface SwipeEventListener{
        void onSwipeDetected(View v, SwipeTypeEnum swipeTypeEnum);
    }

    public enum SwipeTypeEnum {
        RIGHT_TO_LEFT, LEFT_TO_RIGHT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }
}
