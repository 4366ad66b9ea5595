/*
 * Serializable snapshot of challenge progress: recorded days, start timestamps, pause state, heart
 * count and day tallies.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each may be absent when decoding; pausedDaysLeft alone defaults
 * to 30, while the others default to zero, false or empty.
 */
@Serializable
data class SevenMonthChallengeDto(
    val calculatedTimestamp: Long = 0,
    val days: List<SevenMonthChallengeDayDto> = emptyList(),
    val challengeStartTimestamps: List<Long> = emptyList(),
    val isPaused: Boolean = false,
    val currentChallengeHeartsRaw: Int = 0,
    val daysForActiveChallenge: Int = 0,
    val daysForRecordChallenge: Int = 0,
    val pausedDaysLeft: Int = 30,
    val lastActiveChallengeDayTimestamp: Long = 0,
    val lastChallengeStartTimestamp: Long = 0
)
