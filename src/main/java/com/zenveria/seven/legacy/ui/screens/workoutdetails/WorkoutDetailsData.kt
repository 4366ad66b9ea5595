/*
 * Bundles a workout's local id and referrer with optional context flags and ids, which default to
 * false or null when omitted.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.ui.viewmodels.Referrer

data class WorkoutDetailsData(
    val workoutLocalId: Int,
    val referrer: Referrer,
    val isInstructorChallenge: Boolean = false,
    val instructorId: Int? = null,
    val isLiveSession: Boolean = false,
    val isArenaSession: Boolean = false,
    val arenaDay: Int? = null,
    val arenaId: Int? = null,
    val planId: Int? = null
)
