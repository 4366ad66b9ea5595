/*
 * Serializable challenge progress; absent keys decode as zero completed days, timestamp 0 and
 * difficulty 6.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

@Serializable
data class ThirtyDayChallengeProgressDto(
    val completedDays: Int = 0,
    val lastActiveTimestamp: Long = 0,
    val difficulty: Int = 6
)
