package com.zenveria.seven.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import unnamed.DragSortTouchController;

class CustomWorkoutListFragment$4 implements View.OnTouchListener {
            final CustomWorkoutListFragment fragment;
            final DragSortTouchController floatViewManager;
            CustomWorkoutListFragment$4(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
                this.fragment=fragment;
                this.floatViewManager=floatViewManager;
            }
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Any new touch hides the undo bar and ends the chance to undo.
                    fragment.undoBar.hideUndoBar(false);
                }
                // Swipe-to-dismiss only gets the event while no drag is in progress
                return (floatViewManager.onTouch(view, motionEvent) || (!floatViewManager.isDragging() && fragment.swipeDismissListener.onTouch(view, motionEvent)));
            }
        }
