package com.zenveria.seven.ui.fragment;

import android.widget.ListView;

import com.zenveria.seven.ui.handlers.SwipeDismissListViewTouchListener;

/**
 * Swipe-to-delete of CustomWorkoutListFragment: only workout rows (not the header or the footer)
 * can be swiped away. The undo bar is offered first, while the workouts are still in the list.
 */
class CustomWorkoutListFragment$3 implements SwipeDismissListViewTouchListener.DismissCallbacks {
    final CustomWorkoutListFragment fragment;

    CustomWorkoutListFragment$3(CustomWorkoutListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int position) {
        int headers = CustomWorkoutListFragment.getListView(fragment).getHeaderViewsCount();
        return position >= headers && position < headers + fragment.workouts.size();
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        fragment.showDeleteUndoBar(reverseSortedPositions);
        // Highest position first, so each removal leaves the lower ones in place.
        for (int position : reverseSortedPositions) {
            fragment.workouts.remove(position - listView.getHeaderViewsCount());
        }
        CustomWorkoutListFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
