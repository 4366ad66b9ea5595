/*
 * Serializable record pairing a workout type with a count that defaults to zero.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

@Serializable
data class PopularWorkoutDto(
    val count: Int = 0,
    val type: PopularWorkoutTypeDto,
)
