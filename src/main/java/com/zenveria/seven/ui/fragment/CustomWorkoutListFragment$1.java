package com.zenveria.seven.ui.fragment;

import com.mobeta.android.dslv.DragSortListView;

import unnamed.DragSortTouchController;

class CustomWorkoutListFragment$1 implements DragSortListView.DragListener {
            final CustomWorkoutListFragment fragment;
            final DragSortTouchController floatViewManager;
            CustomWorkoutListFragment$1(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
                this.fragment=fragment;
                this.floatViewManager=floatViewManager;
            }
            @Override
            public void drag(int from, int to) {
                // Flags an active drag so the touch listener stops passing events to
                // swipe-to-dismiss until the drop.
                floatViewManager.setDragging(true);
            }
        }
