/*
 * Builds the analytics event for rating a challenge workout. It reads the day, level, current
 * difficulty and id from the challenge, and it turns the id into a readable name through
 * getChallengeName, which @JvmStatic also lets Java call as a static method.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutRatedChallenge(
    private val difficultyFeedback: RODifficultyFeedback,
    private val challenge: ROChallenge,
    private val referrer: Referrer
) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "Workout Rated (Challenge)"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Rating", difficultyFeedback.value)
            putAttribute("Day", challenge.day.toString())
            putAttribute("Level", challenge.level.toString())
            putAttribute("Difficulty", challenge.currentDifficultyLevel.toString())
            // The numeric id is sent as a name rather than as a number, using the mapping below.
            putAttribute("Challenge", getChallengeName(challenge.challengeId))
            putAttribute("Location", referrer.value)
        }
    }

    companion object {
        @JvmStatic
        fun getChallengeName(challengeID: Int): String {
            // Ids 2 through 7 map to named challenges, and any other id, including 0, 1 or a
            // negative, falls back to "Full Body"; for example 4 gives "Core" and 9 gives "Full
            // Body".
            return when (challengeID) {
                2 -> "Upper Body"
                3 -> "Lower Body"
                4 -> "Core"
                5 -> "Fat Burn"
                6 -> "Cardio"
                7 -> "Strength"
                else -> "Full Body"
            }
        }
    }
}
