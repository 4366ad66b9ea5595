/*
 * A vertical layout hosting a bottom sheet whose content height follows vertical drags and snaps
 * to a minimum or maximum on release. initViews builds a top shadow and a content container that
 * holds a drag handle; setView places the caller's view under the handle. onTouch changes
 * currentHeight by each move delta and resizes the container. On ACTION_UP, animateToNearestHeight
 * animates to whichever bound lies on the same side of the midpoint. Every height change passes
 * through setCurrentHeight, which reports to the optional listener.
 */
package com.zenveria.seven.ui.customview.common;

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

    public ViewGroup contentView;
    public LinearLayout sheetContent;

    /**
     * Snap bounds in pixels. initViews sets them to 64dp and 210dp; setHeights and resetHeights
     * replace each one only with a positive value.
     */
    public float minHeight = 0;
    public float maxHeight = 0;

    /**
     * Height in pixels that was last reported to the listener. During a drag it is also the
     * container's layout height.
     */
    public int currentHeight;

    public float lastTouchY = 0;
    public boolean dragged = false;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;

    public OnHeightChangedListener heightChangedListener;

    public DraggableBottomSheetView(Context context) {
        this(context, null);
    }

    public DraggableBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        minHeight = CommonUtils.getPxFromDp(getContext(), 64);
        maxHeight = CommonUtils.getPxFromDp(getContext(), 210);

        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Animates changes to the children, such as the content view that setView swaps in.
        setLayoutTransition(new LayoutTransition());

        // Add shadow
        ImageView shadowImage = new ImageView(getContext());
        LayoutParams shadowImageParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                CommonUtils.getPxFromDp(getContext(), 3));
        shadowImage.setLayoutParams(shadowImageParams);
        shadowImage.setImageResource(R.drawable.drop_shadow_top);

        // Add container for the sheet content
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sheetContent = new LinearLayout(getContext());
        sheetContent.setOrientation(VERTICAL);
        sheetContent.setLayoutParams(params);
        sheetContent.setLayoutTransition(new LayoutTransition());
        sheetContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_draggable_bottom_sheet));

        // Add drag line image
        LayoutParams dragLineParams = new LayoutParams(
                CommonUtils.getPxFromDp(getContext(), 60),
                CommonUtils.getPxFromDp(getContext(), 4));
        dragLineParams.gravity = Gravity.CENTER_HORIZONTAL;
        dragLineParams.setMargins(
                0,
                CommonUtils.getPxFromDp(getContext(), 14),
                0,
                CommonUtils.getPxFromDp(getContext(), 16)
        );
        ImageView dragLine = new ImageView(getContext());
        dragLine.setLayoutParams(dragLineParams);
        dragLine.setId(generateViewId());
        dragLine.setImageResource(R.drawable.bottom_sheet_drag_line);
        sheetContent.addView(dragLine);

        addView(shadowImage);
        addView(sheetContent);

        setClickable(true);
        // onTouch returns true for every event, so this view consumes each touch that reaches it.
        setOnTouchListener(this);
    }

    public final void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
        if (heightChangedListener != null) {
            heightChangedListener.onHeightChanged(this.currentHeight);
        }
    }

    public final void animateToNearestHeight() {
        int nearestHeight;
        // Threshold is the midpoint of the bounds. With the defaults it is 137dp, so a release at
        // 150dp snaps to 210dp and a release at 100dp snaps to 64dp.
        boolean closer = currentHeight >= (int) ((minHeight + maxHeight) / 2);
        if (closer) {
            nearestHeight = (int) maxHeight;
        } else {
            nearestHeight = (int) minHeight;
        }

        ValueAnimator va = ValueAnimator.ofInt(currentHeight, nearestHeight);
        va.setDuration(400);
        int finalNearestHeight = nearestHeight;
        va.addUpdateListener(animation -> applyNearestHeight(finalNearestHeight, animation));
        va.start();
    }

    /**
     * The container takes the interpolated height, but currentHeight and the listener receive the
     * final target on every frame, never the intermediate values.
     */
    public final void applyNearestHeight(int finalNearestHeight, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, value);
        sheetContent.setLayoutParams(params);
        sheetContent.requestLayout();

        setCurrentHeight(finalNearestHeight);
    }

    /**
     * Used by resetHeights; it always collapses to the minimum, whatever the current height.
     */
    public final void animateToMinHeight() {
        int minHeightInt = (int) minHeight;

        ValueAnimator va = ValueAnimator.ofInt(currentHeight, minHeightInt);
        va.setDuration(400);
        va.addUpdateListener(animation -> applyMinHeight(minHeightInt, animation));
        va.start();
    }

    public final void applyMinHeight(int minHeightInt, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, value);
        sheetContent.setLayoutParams(params);
        sheetContent.requestLayout();

        setCurrentHeight(minHeightInt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float y = event.getY();

                lastTouchY = y;
                // The first pointer becomes the tracked one, and its y in view coordinates is the
                // drag reference.
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerCount = event.getPointerCount();
                final int pointerIdx = event.findPointerIndex(activePointerId);

                // Calculate the distance moved
                float y = 0.0f;
                // If the tracked pointer is not in this event, y stays 0.
                if (pointerIdx > -1 && pointerIdx < pointerCount) {
                    y = event.getY(pointerIdx);
                }
                // Measured from lastTouchY, which is set only on ACTION_DOWN and during pointer
                // handover, not on each move.
                float dy = y - lastTouchY;

                if (Math.abs(dy) > 0.0f) {
                    dragged = true;
                }

                // Dragging down makes dy positive and shrinks the sheet; for example, 300px with
                // dy 20 gives 280px. The listener is notified before the clamp below, so it can
                // receive zero or negative values.
                setCurrentHeight(currentHeight - (int) dy);
                if (currentHeight <= 0) {
                    // Keeps the layout height positive. During a drag the height is not limited to
                    // maxHeight; the release animation brings it back.
                    currentHeight = 1;
                }

                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        currentHeight);
                sheetContent.setLayoutParams(lp);
                sheetContent.invalidate();

                break;
            }

            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                // Snaps on every release. A touch with no movement is passed on as a click.
                animateToNearestHeight();
                if (!dragged) {
                    performClick();
                }
                dragged = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel does not snap, so the sheet stays at the dragged height.
                activePointerId = -1;
                dragged = false;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts from the action value the index of the pointer that went up.
                final int pointerIndex = (action
                        & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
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
                }
                break;
            }
        }

        return true;
    }

    /**
     * Only changes the bounds, without moving the sheet; resetHeights does the same and then
     * collapses the sheet to the new minimum.
     */
    public void setHeights(float minHeight, float maxHeight) {
        if (minHeight > 0) {
            this.minHeight = minHeight;
        }
        if (maxHeight > 0) {
            this.maxHeight = maxHeight;
        }
    }

    public void resetHeights(float minHeight, float maxHeight) {
        if (minHeight > 0) {
            this.minHeight = minHeight;
        }
        if (maxHeight > 0) {
            this.maxHeight = maxHeight;
        }
        animateToMinHeight();
    }

    public void setHeightChangedListener(OnHeightChangedListener listener) {
        this.heightChangedListener = listener;
    }

    /**
     * Removes the previous content view, so the drag handle stays first, then adds the new view
     * and snaps to the nearest bound.
     */
    public void setView(ViewGroup newContentView) {
        if (contentView != null) {
            sheetContent.removeView(contentView);
        }
        this.contentView = newContentView;
        sheetContent.addView(contentView);

        animateToNearestHeight();
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int newHeight);
    }
}
