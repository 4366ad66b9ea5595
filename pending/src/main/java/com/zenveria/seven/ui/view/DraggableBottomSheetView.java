/*
 * Vertical sheet made of a thin top shadow and a content column that the user resizes by dragging
 * vertically; releasing the finger animates the column to the nearer of two heights, minHeight and
 * maxHeight (64dp and 210dp unless replaced through setHeights or resetHeights). The view listens
 * to its own touches, and each move rewrites the content column's layout height directly. The
 * field height holds the current or target height, and every change goes through setHeight, which
 * forwards it to the optional listener. Callers place their own content below the drag handle with
 * setView.
 */
package com.zenveria.seven.ui.view;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class DraggableBottomSheetView extends LinearLayout implements View.OnTouchListener {

    public LinearLayout contentLayout;
    public float minHeight = 0;
    public float maxHeight = 0;

    /**
     * Current height in pixels of the content column as set by a drag, or the target of a running
     * snap or reset animation; it starts at 0 until something sets it.
     */
    public int height;
    /**
     * Set by any move with a nonzero vertical displacement and cleared on up or cancel; when it is
     * still false at ACTION_UP the gesture counts as a tap and performClick runs.
     */
    public boolean dragging = false;

    public ViewGroup contentView;

    public OnHeightChangedListener heightChangedListener;

    public DraggableBottomSheetView(Context context) {
        this(context, null);
    }

    public DraggableBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int newHeight);
    }

    /**
     * Per-frame update for snapToNearestHeight: the content column gets the animated value as its
     * height, while the height field and the listener receive the final target on every frame, so
     * listeners see the destination rather than the intermediate values.
     */
    private void applyHeightFromSnap(int height, ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animatedValue);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.requestLayout();
        setHeight(height);
    }

    /**
     * Same per-frame work as applyHeightFromSnap, used by animateToMinHeight.
     */
    private void applyHeightFromReset(int height, ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animatedValue);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.requestLayout();
        setHeight(height);
    }

    /**
     * Picks the bound on the same side of the midpoint as the current height, with ties going up:
     * with minHeight 64 px and maxHeight 210 px the midpoint is 137, so a height of 150 animates
     * to 210 and 100 animates to 64, over 400 ms.
     */
    public final void snapToNearestHeight() {
        int middle = (int) ((minHeight + maxHeight) / 2);
        int to;
        to = height >= middle ? (int) maxHeight : (int) minHeight;

        ValueAnimator heightAnimator = ValueAnimator.ofInt(height, to);
        final int finalTo = to;
        heightAnimator.addUpdateListener(heightValue -> applyHeightFromSnap(finalTo, heightValue));

        heightAnimator.setDuration(400);
        heightAnimator.start();
    }

    /**
     * Animates from the current height down to minHeight wherever the sheet is, using the same
     * per-frame update as the snap.
     */
    public final void animateToMinHeight() {
        int to = (int) minHeight;

        ValueAnimator heightAnimator = ValueAnimator.ofInt(height, to);
        final int finalTo = to;
        heightAnimator.addUpdateListener(heightValue -> applyHeightFromReset(finalTo, heightValue));

        heightAnimator.setDuration(400);
        heightAnimator.start();
    }

    /**
     * Only records the value and notifies the listener; it does not touch layout, so callers that
     * want the sheet to resize must also set the content column's layout params.
     */
    public final void setHeight(int height) {
        this.height = height;
        if (heightChangedListener != null) {
            heightChangedListener.onHeightChanged(height);
        }
    }

    /**
     * Builds the view tree once from the constructor: the shadow sits above the content column,
     * and the drag handle is the column's first child, so anything added later through setView
     * appears below it.
     */
    public final void initViews() {
        minHeight = CommonUtils.getPxFromDp(getContext(), 64);
        maxHeight = CommonUtils.getPxFromDp(getContext(), 210);

        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.setLayoutParams(layoutParams);

        // LayoutTransition animates children being added or removed, such as a content view
        // swapped in by setView.
        LayoutTransition layoutTransition = new LayoutTransition();
        this.setLayoutTransition(layoutTransition);

        ImageView shadow = new ImageView(getContext());
        LinearLayout.LayoutParams shadowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getPxFromDp(getContext(), 3));
        shadow.setLayoutParams(shadowLayoutParams);
        shadow.setImageResource(R.drawable.drop_shadow_top);

        ImageView dragLine;
        LinearLayout.LayoutParams dragLineLayoutParams;
        LinearLayout.LayoutParams contentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setLayoutParams(contentLayoutParams);
        LayoutTransition contentLayoutTransition = new LayoutTransition();
        contentLayout.setLayoutTransition(contentLayoutTransition);
        contentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_draggable_bottom_sheet));

        dragLineLayoutParams = new LayoutParams(CommonUtils.getPxFromDp(getContext(), 60), CommonUtils.getPxFromDp(getContext(), 4));
        dragLineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dragLineLayoutParams.setMargins(0, CommonUtils.getPxFromDp(getContext(), 14), 0, CommonUtils.getPxFromDp(getContext(), 16));

        dragLine = new ImageView(getContext());
        dragLine.setLayoutParams(dragLineLayoutParams);
        dragLine.setId(View.generateViewId());
        dragLine.setImageResource(R.drawable.bottom_sheet_drag_line);
        contentLayout.addView(dragLine);

        addView(shadow);
        addView(contentLayout);

        // Marks the sheet clickable, matching the performClick call that onTouch makes for taps.
        setClickable(true);

        setOnTouchListener(this);
    }

    /**
     * Id of the pointer whose Y position drives the drag; INVALID_POINTER_ID between gestures.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Y reference for measuring drag distance; it is set on ACTION_DOWN and when the active
     * pointer switches, not on each move.
     */
    public float lastTouchY = 0;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        // Masking strips the pointer index bits so multi-touch actions such as ACTION_POINTER_UP
        // match their case.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float y = event.getY();

                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the pointer that went up sits in the upper bits of the action and
                // is shifted down to index into the event.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // An IllegalArgumentException from the pointer lookup leaves the active pointer
                // and lastTouchY unchanged.
                try {
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                } catch (IllegalArgumentException e) {
                    // ignore
                }
                break;
            }


            // A release always snaps to the nearer bound, whether or not the finger moved.
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                snapToNearestHeight();

                if (!dragging) {
                    performClick();
                }
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerCount = event.getPointerCount();
                int activePointerIndex = event.findPointerIndex(activePointerId);
                // If the active pointer is not in this event, y falls back to 0.
                float y = (activePointerIndex > -1 && activePointerIndex < pointerCount)
                        ? event.getY(activePointerIndex) : 0;
                float dy = y - lastTouchY;

                if (Math.abs(dy) > 0) {
                    dragging = true;
                }

                // Subtracting dy makes an upward drag (negative dy) grow the sheet: a finger 30 px
                // above lastTouchY from a height of 100 gives 130.
                setHeight(height - (int)dy);

                // The clamp runs after setHeight, so the listener may receive 0 or a negative
                // value while the layout always gets at least 1 px.
                if (height <= 0) {
                    height = 1;
                }
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                contentLayout.setLayoutParams(newLayoutParams);

                contentLayout.invalidate();
                break;
            }
        }
        // Consuming every event keeps the whole gesture, including moves and the release, coming
        // to this listener.
        return true;
    }

    /**
     * Non-positive arguments keep the current bound, so passing 0 changes only the other one;
     * unlike setHeights it then animates the sheet down to minHeight.
     */
    public void resetHeights(float minHeightValue, float maxHeightValue) {
        if (minHeightValue > 0) {
            minHeight = minHeightValue;
        }
        if (maxHeightValue > 0) {
            maxHeight = maxHeightValue;
        }
        animateToMinHeight();
    }

    public void setHeightChangedListener(OnHeightChangedListener heightChangedListener) {
        this.heightChangedListener = heightChangedListener;
    }

    public void setHeights(float minHeightValue, float maxHeightValue) {
        if (minHeightValue > 0) {
            minHeight = minHeightValue;
        }
        if (maxHeightValue > 0) {
            maxHeight = maxHeightValue;
        }
    }

    /**
     * Replaces the previous content view, if any, below the drag handle, then snaps from the
     * current height so the sheet settles at a bound.
     */
    public void setView(ViewGroup view) {
        if (contentView != null) {
            contentLayout.removeView(contentView);
        }

        contentView = view;
        contentLayout.addView(contentView);
        snapToNearestHeight();
    }
}
