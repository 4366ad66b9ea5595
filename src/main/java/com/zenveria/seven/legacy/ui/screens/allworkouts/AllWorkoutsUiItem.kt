package com.zenveria.seven.legacy.ui.screens.allworkouts

import com.zenveria.seven.legacy.core.data.model.Workout
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

sealed interface AllWorkoutsUiItem {
    val key: Any

    data class Header(val titleResId: Int) : AllWorkoutsUiItem {
        // A new random key on every read
        @OptIn(ExperimentalUuidApi::class)
        override val key: Any
            get() = Uuid.random()
    }

    /**
     * The key is the workout's localId alone, so rows for the same workout share a key whether
     * locked or not.
     */
    data class WorkoutRow(val workout: Workout, val isLocked: Boolean) : AllWorkoutsUiItem {
        override val key: Any
            get() = workout.localId
    }
}
