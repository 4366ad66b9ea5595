package com.zenveria.seven.ui.adapter.recycler.item

/**
 * Called on a card tap, after the tap sound has been played.
 */
interface WorkoutClickListener {
    fun onWorkoutCardItemClick(workout: WorkoutType)
}
