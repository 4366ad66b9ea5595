package com.zenveria.seven.domain.model

import kotlin.time.Instant

/**
 * Only localId, backendId, isCustom and remoteId must be supplied. Both backendId and remoteId may
 * be null.
 */
data class ProgressionWorkout(
    /**
     * Local id of the workout.
     */
    val localId: Int,

    /**
     * id of the workout from the backend
     */
    val backendId: Int?,

    /**
     * indicates that this is a custom workout.
     */
    val isCustom: Boolean,

    /**
     * The remote id of the workout
     */
    val remoteId: Long?,

    val name: String? = null,
    val description: String? = null,
    val customIcon: String? = null,
    val exerciseIds: List<Int> = emptyList(),
    val createdAt: Instant? = null,
    val assignedInstructorId: Int? = null,
)
