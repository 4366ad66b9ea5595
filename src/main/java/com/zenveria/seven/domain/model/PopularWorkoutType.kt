/*
 * Three identity shapes: Seven is keyed by a nullable integer id, while External and Custom use
 * nullable strings, both including a name.
 */
package com.zenveria.seven.domain.model

/**
 * Identity of a popular workout.
 */
sealed interface PopularWorkoutType {
    data class Seven(val workoutBackendId: Int?) : PopularWorkoutType
    data class External(val activity: String?, val name: String?) : PopularWorkoutType
    data class Custom(val remoteId: String?, val name: String?, val icon: String?) : PopularWorkoutType
}
