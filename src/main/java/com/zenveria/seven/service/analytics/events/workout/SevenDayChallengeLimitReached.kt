/*
 * Reports that the seven day challenge limit was reached, tagged with one of two referrers. The
 * constructor is private, so callers use the companion factories, each fixing one referrer object
 * whose value comes from Referrer and is sent as the single "Referrer" attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

import kotlin.jvm.JvmStatic

class SevenDayChallengeLimitReached private constructor(private val referrer: ChallengeReferrer) : AnalyticsEvent() {
    sealed class ChallengeReferrer {
        /**
         * The when needs no else because the sealed class has only these two objects; a new
         * subclass must be handled here.
         */
        val value: String
            get() = when (this) {
                SevenDayChallenge -> Referrer.SEVEN_DAY_CHALLENGES.value
                Matchmaking -> Referrer.MATCHMAKING.value
            }

        object SevenDayChallenge : ChallengeReferrer()

        object Matchmaking : ChallengeReferrer()
    }

    override fun getEventName(): String {
        return "7D Challenge Limit Reached"
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            val keyValuePairs = mapOf(
                "Referrer" to referrer.value,
            )

            keyValuePairs.forEach { (key, value) ->
                attributes[key] = value
            }
        }

    companion object {

        /**
         * JvmStatic lets Java callers use these factories as static methods on the class.
         */
        @JvmStatic
        fun referredFromSevenDayChallenge(): SevenDayChallengeLimitReached {
            return SevenDayChallengeLimitReached(ChallengeReferrer.SevenDayChallenge)
        }

        @JvmStatic
        fun referredFromMatchmaking(): SevenDayChallengeLimitReached {
            return SevenDayChallengeLimitReached(ChallengeReferrer.Matchmaking)
        }
    }
}
