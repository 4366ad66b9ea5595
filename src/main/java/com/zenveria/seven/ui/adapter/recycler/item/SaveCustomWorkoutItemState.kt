/*
 * The two states of the save button: Initial, not yet saved, or WorkoutSaved.
 */
package com.zenveria.seven.ui.adapter.recycler.item

sealed class SaveCustomWorkoutItemState() {
    object WorkoutSaved: SaveCustomWorkoutItemState()
    object Initial: SaveCustomWorkoutItemState()
}
