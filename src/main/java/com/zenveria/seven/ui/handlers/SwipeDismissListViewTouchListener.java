/*
 * Runs a swipe-to-dismiss gesture on a ListView through one touch listener and one scroll
 * listener, which share the paused flag. ACTION_DOWN arms a gesture only on a row the callbacks
 * allow, and a non-null velocityTracker marks that state. ACTION_MOVE turns the gesture into a
 * swipe and drags the row, ACTION_UP either dismisses the row or slides it back, and reset clears
 * all gesture state. The scroll listener from makeScrollListener must be installed as well, or
 * paused never changes.
 */
package com.zenveria.seven.ui.handlers;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets list rows be swiped sideways out of the list. A row moves with the finger once the move is
 * mostly horizontal; released past a third of its width (or flung sideways) it slides out and the
 * callbacks hear its list position, else it slides back. No swipe starts while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        /**
         * The positions are list positions (headers included), highest first.
         */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView listView;
    private final DismissCallbacks callbacks;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final long animationTime;

    private boolean paused;
    private float downX;
    private float downY;
    private boolean swiping;
    private int downPosition = ListView.INVALID_POSITION;
    private View downView;
    private VelocityTracker velocityTracker;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        this.listView = listView;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        // The platform minimum fling speed is multiplied by 16. For example, a scaled minimum of
        // 50 px/s gives a threshold of 800 px/s, which ACTION_UP compares against the tracker's
        // pixels-per-second velocity.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * To be set as the list's scroll listener: swipes are off while the list scrolls.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll pauses swiping; a fling that goes on after the
                // finger lifts leaves paused false.
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) return false;
                // Raw screen coordinates are used throughout the gesture, so findChildAt converts
                // them to list coordinates itself.
                downView = findChildAt((int) event.getRawX(), (int) event.getRawY());
                if (downView != null) {
                    downPosition = listView.getPositionForView(downView);
                    if (callbacks.canDismiss(downPosition)) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // A tracker is obtained only for rows the callbacks allow; MOVE, UP and
                        // CANCEL check it to know that a gesture is armed.
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    } else {
                        downView = null;
                    }
                }
                // Returning false on every down lets the list keep the gesture for scrolling and
                // clicks until a swipe is recognised.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) break;
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // The move must pass the slop and stay under a 1:2 slope. With touchSlop 24:
                // deltaX 30 and deltaY 10 starts a swipe (10 < 15), but deltaY 20 does not.
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                    // The list stops its own handling of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // The row fades out by half its width. With width 1000: deltaX 250 gives alpha
                    // 0.5, and deltaX 500 or more gives 0.
                    downView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / downView.getWidth()));
                    // Consuming the move keeps the list from scrolling while the row follows the
                    // finger.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) break;
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // The unit 1000 makes getXVelocity return pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                // With width 900, a drag of 310 px dismisses because it is past 300. A flick only
                // counts if it goes the same way as the drag: velocity -1000 after deltaX -100
                // dismisses, but velocity +1000 after the same drag does not.
                boolean dismiss = swiping && (Math.abs(deltaX) > downView.getWidth() / 3f
                        || (Math.abs(velocityX) >= minFlingVelocity && (velocityX < 0) == (deltaX < 0)));
                if (dismiss) {
                    // These copies are kept because reset below clears the fields long before the
                    // animation ends.
                    final View dismissedView = downView;
                    final int dismissedPosition = downPosition;
                    // Slides the row a full width toward the side it was dragged to.
                    dismissedView.animate().translationX(deltaX < 0 ? -dismissedView.getWidth() : dismissedView.getWidth())
                            .alpha(0f).setDuration(animationTime).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs once per dismissed row and passes a one-element array.
                                    callbacks.onDismiss(listView, new int[]{dismissedPosition});
                                    // The row view is reused by the list: put it back in place.
                                    dismissedView.setTranslationX(0f);
                                    dismissedView.setAlpha(1f);
                                }
                            });
                } else if (swiping) {
                    // A swipe that did not dismiss animates back. A plain tap never moved the row,
                    // so nothing is animated.
                    downView.animate().translationX(0f).alpha(1f).setDuration(animationTime);
                }
                reset();
                // Only a dismissal consumes the up, so a tap still reaches the list as a click.
                return dismiss;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) break;
                if (downView != null && swiping) {
                    downView.animate().translationX(0f).alpha(1f).setDuration(animationTime);
                }
                reset();
                break;
            }
        }
        return false;
    }

    private void reset() {
        // Clearing the tracker disarms MOVE and UP until the next allowed ACTION_DOWN.
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
        downView = null;
        downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    private View findChildAt(int rawX, int rawY) {
        int[] listLocation = new int[2];
        listView.getLocationOnScreen(listLocation);
        // For example, with the list at screen y 200, a touch at raw y 350 becomes y 150 inside
        // the list.
        int x = rawX - listLocation[0];
        int y = rawY - listLocation[1];
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            // getHitRect is in the parent's coordinates, which is why the touch is made
            // list-relative first. Children are checked in order, and the first hit wins.
            child.getHitRect(rect);
            if (rect.contains(x, y)) return child;
        }
        return null;
    }
}
