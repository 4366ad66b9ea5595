package com.zenveria.seven.domain.service.progression.parsers

/**
 * The 7-month challenge state at the end of one parsed day: hearts left and what happened to them.
 */
data class SevenMonthChallengeDayState(
    val timestamp: Long,
    val hearts: Int,
    val addedHearts: Boolean,
    val lostHeart: Boolean,
    val paused: Boolean,
    val challengeStarted: Boolean,
)
