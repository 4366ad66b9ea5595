/*
 * Single-method callback that hands a tapped workout card's WorkoutType to its receiver.
 */
package com.zenveria.seven.ui.adapter.recycler.item


import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
fun interface WorkoutClickListener {
    fun onWorkoutCardItemClick(workout: WorkoutType)
}
