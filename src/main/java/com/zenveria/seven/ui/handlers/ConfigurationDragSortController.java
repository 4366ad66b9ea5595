/*
 * Configures drag-to-reorder for a DragSortListView of workout exercises. A drag can start only
 * from the drag handle view, removal is turned off, and the dragged row is shown as a floating
 * copy built by the adapter. Drag starts are rejected for positions past the adapter rows and
 * headers. While a drag runs, the floating view's position is clamped against the row at index
 * last. The dragging flag is only read and written through isDragging and setDragging; this class
 * never changes it itself.
 */
package com.zenveria.seven.ui.handlers;

import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.CustomWorkoutExercisesAdapter;

public class ConfigurationDragSortController extends DragSortController {

    DragSortListView listView;
    CustomWorkoutExercisesAdapter adapter;

    private int floatPosition;
    private int floatHeight = -1;

    private boolean dragging;

    public ConfigurationDragSortController(DragSortListView listView, CustomWorkoutExercisesAdapter adapter) {
        // The two zeros are the drag-init mode and remove mode passed to the library.
        super(listView, R.id.drag_handle, 0, 0);
        setRemoveEnabled(false);
        this.listView = listView;
        this.adapter = adapter;
    }

    public boolean isDragging(){
        return dragging;
    }

    @Override
    public View onCreateFloatView(int position) {
        // A 10 ms vibration signals that the drag has started.
        Vibrator vibe = (Vibrator) listView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibe.vibrate(10);
        // Stored so onDragFloatView can decide which side of the last item the dragged row is on.
        floatPosition = position;
        // The float view is a new row view from the adapter; passing null means no recycled view
        // is reused.
        return adapter.getView(position, null, listView);
    }

    /**
     * Left empty, so nothing runs when the float view is discarded.
     */
    @Override
    public void onDestroyFloatView(View floatView) {
    }


    @Override
    public void onDragFloatView(View floatView, Point position, Point touch) {

        int numHeaders = listView.getHeaderViewsCount();

        // Counts headers together with adapter rows; for example, 2 headers and 5 rows give 7.
        int last = adapter.getCount() + numHeaders;

        int first = listView.getFirstVisiblePosition();

        int divHeight = listView.getDividerHeight();

        if (floatHeight == -1) {
            floatHeight = floatView.getHeight();
        }

        // Turns the list position into an index among the visible children. The result is null
        // when that position is off screen, and then no clamping happens.
        View lastView = listView.getChildAt(last - first);

        if (lastView != null) {
            if (floatPosition > last) { // if we're below the last item
                // make sure float view isn't covering last item.
                int bottom = lastView.getBottom() + divHeight;
                if (position.y < bottom) {
                    position.y = bottom;
                }
            } else { // if we're just above the last item
                // make sure float view bottom isn't covering last item.
                int top = lastView.getTop() - divHeight - floatView.getHeight();
                if (position.y > top) {
                    position.y = top;
                }
            }
        }
    }

    public void setDragging(boolean dragging){
        this.dragging = dragging;
    }


    @Override
    public int startDragPosition(MotionEvent ev) {
        // The position under the drag handle, or MISS when the touch is not on a handle.
        int res = super.dragHandleHitPosition(ev);
        int count = adapter.getCount();
        int numHeaders = listView.getHeaderViewsCount();
        // Positions at or past rows plus headers cannot start a drag; for example, with 5 rows and
        // 1 header, positions 6 and up are rejected.
        if (res >= (count + numHeaders)) {
            res = DragSortController.MISS;
        }
        return res;
    }


}
