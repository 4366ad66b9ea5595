/*
 * Lets the user drag and swipe only the items of one chosen view type in a BaseAdapter list, and
 * draws a red background with a delete icon under a swiped row. Positions reported to the
 * listeners are relative to the first item of that type. calculateIteractionPositions finds that
 * item and must be called after the allowed type is set and whenever the list changes.
 * onSelectedChanged records where a drag or swipe starts, onMove swaps items and tracks the
 * target, and the return to idle reports a finished reorder. onSwiped removes the row and reports
 * it.
 */
package com.zenveria.seven.ui.adapter.recycler.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.util.CommonUtils;

import java.util.Collections;

public class CustomWorkoutTouchHelperCallback extends ItemTouchHelper.Callback {
    public BaseAdapter adapter;
    public OnSwipeListener swipeListener;
    public OnSwapListener swapListener;
    /**
     * Names the view type whose rows may be dragged or swiped; it stays 0 until
     * setAllowedViewTypeForInteraction is called.
     */
    public int allowedViewType;

    /**
     * Drawables and paints are built lazily on the first onChildDraw, which is where a Context
     * becomes available from the RecyclerView.
     */
    public boolean resourcesLoaded;
    public Drawable backgroundDrawable;
    public Drawable deleteIcon;
    public Paint primaryPaint = new Paint();
    public Paint textPaint = new Paint();

    /**
     * These are the absolute adapter bounds of the allowed type's items; both stay 0 when no item
     * matches.
     */
    public int firstSwipeablePosition;
    public int lastSwipeablePosition;

    /**
     * These positions are relative to firstSwipeablePosition and are recorded between the start
     * and end of a gesture.
     */
    public int swapFromPosition;
    public int swapToPosition;
    public int swipePosition;

    public CustomWorkoutTouchHelperCallback(BaseAdapter adapter, OnSwipeListener l1, OnSwapListener l2) {
        this.adapter = adapter;
        this.swipeListener = l1;
        this.swapListener = l2;
    }

    /**
     * For example, view types [A, B, B, A, B] with B allowed give first 1 and last 4; the items in
     * between need not share the type.
     */
    public void calculateIteractionPositions() {
        int idx = 0;
        boolean firstFound = false;
        lastSwipeablePosition = firstSwipeablePosition = 0;

        for (AdapterItem item : adapter.getData()) {
            if (item.getViewTypeId() == allowedViewType) {
                if (!firstFound) {
                    firstSwipeablePosition = idx;
                    firstFound = true;
                }

                if (lastSwipeablePosition < idx) {
                    lastSwipeablePosition = idx;
                }
            }
            idx++;
        }
    }

    public final void initResources(Context context) {
        backgroundDrawable = new ColorDrawable(Color.RED);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.custom_delete);

        if (deleteIcon != null) {
            deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        primaryPaint.setColor(context.getResources().getColor(R.color.primary));
        textPaint.setColor(context.getResources().getColor(R.color.red));
        textPaint.setTextSize(CommonUtils.getPxFromDp(context, 16.0F));
        resourcesLoaded = true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe for other view types; allowed rows drag
        // vertically and swipe in either direction.
        if (viewHolder.getItemViewType() != allowedViewType) {
            return 0;
        }  else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    /**
     * Only an item of the allowed type is removed, and the last bound shrinks by one to match the
     * shorter list.
     */
    public final void removeItemAt(int idx) {
        if (adapter.getData().get(idx).getViewTypeId() == allowedViewType) {
            lastSwipeablePosition--;
            adapter.getData().remove(idx);
            adapter.notifyItemRemoved(idx);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        if (!resourcesLoaded) {
            initResources(recyclerView.getContext());
        }

        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = deleteIcon.getIntrinsicWidth();
        int intrinsicHeight = deleteIcon.getIntrinsicWidth();

        int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);

        // A positive dX means the row is moving right, so the red strip grows from the left edge
        // and the icon sits at the left, inset by padding; otherwise both are anchored to the
        // right edge.
        if (dX > 0) {
            backgroundDrawable.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());

            int deleteIconLeft = itemView.getLeft() + padding;
            int deleteIconRight = itemView.getLeft() + padding + intrinsicWidth;
            int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;

            deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconTop + intrinsicHeight);

        } else {
            backgroundDrawable.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());

            int deleteIconLeft = itemView.getRight() - padding - intrinsicWidth;
            int deleteIconRight = itemView.getRight() - padding;
            int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;

            deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconTop + intrinsicHeight);
        }

        backgroundDrawable.draw(c);
        deleteIcon.draw(c);

        // super moves the row by dX, which uncovers the strip drawn above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Clamps the target into the allowed range; for example, with first 2 and last 5, a target
        // of 7 becomes 5 and swapToPosition becomes 3.
        int targetPos = target.getAdapterPosition() < firstSwipeablePosition ? firstSwipeablePosition : target.getAdapterPosition();
        targetPos = targetPos > lastSwipeablePosition ? lastSwipeablePosition : targetPos;

        swapToPosition = targetPos - firstSwipeablePosition;

        // The list is changed directly before notifying, so the adapter's data matches the order
        // on screen.
        Collections.swap(adapter.getData(), viewHolder.getAdapterPosition(), targetPos);
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), targetPos);

        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder.getItemViewType() == allowedViewType) {
                // For example, with firstSwipeablePosition 2, a row at adapter position 4 has
                // relative position 2.
                swapFromPosition = viewHolder.getAdapterPosition() - firstSwipeablePosition;
                swapToPosition = swapFromPosition;
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A swipe sets both swap positions to the same value, so the idle state that follows
            // does not report a reorder.
            swapFromPosition = viewHolder.getAdapterPosition() - firstSwipeablePosition;
            swapToPosition = swapFromPosition;
            swipePosition = viewHolder.getAdapterPosition() - firstSwipeablePosition;
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Idle ends a gesture; a swap is reported only if the drop position differs from where
            // the drag started.
            if (swapFromPosition != swapToPosition) {
                if (swapListener != null) {
                    swapListener.onSwapped(swapFromPosition, swapToPosition);
                }
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Without a swipe listener, the swiped row is not removed.
        if (swipeListener != null && viewHolder.getItemViewType() == allowedViewType) {
            removeItemAt(viewHolder.getAdapterPosition());
            // Reports the relative position recorded when the swipe began, not the current adapter
            // position.
            swipeListener.onSwiped(swipePosition);
        }
    }

    public void setAllowedViewTypeForInteraction(int typeId) {
        this.allowedViewType = typeId;
    }

    public interface OnSwipeListener {
        /**
         * Called on swipe.
         *
         * @param position The (relative) position of the item in its view type.
         */
        void onSwiped(int position);
    }

    public interface OnSwapListener {
        /**
         * Called when an item is swapped to another position.
         *
         * @param fromPosition Relative position before stoppedDrag
         * @param toPosition Relative position after stoppedDrag
         */
        void onSwapped(int fromPosition, int toPosition);
    }
}
