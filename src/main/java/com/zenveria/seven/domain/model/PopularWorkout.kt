/*
 * Pairs an unchecked integer count with one popular workout's identity.
 */
package com.zenveria.seven.domain.model

data class PopularWorkout(val count: Int, val type: PopularWorkoutType)
