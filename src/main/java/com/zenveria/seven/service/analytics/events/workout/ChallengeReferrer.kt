/*
 * Maps each of the two sealed referrer objects to its Referrer value string; the when covers every
 * subclass, so it needs no else branch.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.ui.viewmodels.Referrer

sealed class ChallengeReferrer {
    fun getValue(): String =
        when (this) {
            is SevenDayChallenge -> Referrer.SEVEN_DAY_CHALLENGES.value
            is Matchmaking -> Referrer.MATCHMAKING.value
        }

    object SevenDayChallenge : ChallengeReferrer()
    object Matchmaking : ChallengeReferrer()
}
