/*
 * Bundles a parsed seven-month challenge with its day states, pending earned workout count and a
 * hearts-restored flag.
 */
package com.zenveria.seven.domain.service.progression.parsers

import com.zenveria.seven.domain.model.SevenMonthChallenge

data class SevenMonthChallengeResult(
    val challenge: SevenMonthChallenge,
    val dayStates: List<SevenMonthChallengeDayState>,
    val numEarnedWorkoutsPending: Int,
    val heartsEverRestored: Boolean,
)
