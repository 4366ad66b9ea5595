/*
 * Represents each entry in a workouts list as either a title header or a workout row, and gives
 * each one a key that identifies it.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts

import com.zenveria.seven.legacy.core.data.model.Workout

sealed interface AllWorkoutsUiItem {
    val key: Any

    data class Header(val titleResId: Int) : AllWorkoutsUiItem {
        // A key derived from the title, stable across reads
        override val key: Any
            get() = "header_$titleResId"
    }

    data class WorkoutRow(val workout: Workout, val isLocked: Boolean) : AllWorkoutsUiItem {
        /**
         * The key is the workout's local id, so two rows for the same workout would share a key.
         */
        override val key: Any
            get() = workout.localId
    }
}
