package com.zenveria.seven.ui.fragment;

import com.mobeta.android.dslv.DragSortListView;
import com.zenveria.seven.model.Workout;

import unnamed.DragSortTouchController;

class CustomWorkoutListFragment$2 implements DragSortListView.DropListener {
            final CustomWorkoutListFragment fragment;
            final DragSortTouchController floatViewManager;
            CustomWorkoutListFragment$2(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
                this.fragment=fragment;
                this.floatViewManager=floatViewManager;
            }
            @Override
            public void drop(int from, int to) {
                // Clearing the flag first re-enables swipe-to-dismiss for the next gesture.
                floatViewManager.setDragging(false);
                // from and to index the workouts list directly, with no header offset. Moving 0 to
                // 2 in [A, B, C] gives [B, C, A].
                Workout workout = fragment.workouts.remove(from);
                fragment.workouts.add(to, workout);
                CustomWorkoutListFragment.getAdapter(fragment).notifyDataSetChanged();
                // A reorder is saved at once rather than waiting for onPause.
                fragment.preferences.saveCustomWorkouts(fragment.workouts);
            }
        }
