/*
 * Two event shapes: an update holding a set of callers, where duplicates collapse, and an unlock
 * holding one workout id.
 */
package com.zenveria.seven.domain.model

import com.zenveria.seven.model.challenge.UpdateCaller

sealed interface ProgressionEvent {
    data class Updated(val callers: Set<UpdateCaller>) : ProgressionEvent
    data class WorkoutUnlocked(val workoutId: Int) : ProgressionEvent
}
