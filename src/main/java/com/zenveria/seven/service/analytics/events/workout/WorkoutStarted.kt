/*
 * Builds the "Workout Started" analytics event from the start hour, location, referrer and the
 * optional plan, workout and challenge type. Each input is turned into a string once at
 * construction, and a missing plan, workout or challenge becomes "none", so the Plan, Workout and
 * Challenge attributes always carry text.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever

class WorkoutStarted(
    hour: Int,
    private val location: String?,
    private val referrer: String,
    plan: Plan?,
    workout: STWorkout?,
    challenge: ROChallenge?,
    challengeWorkout: ThirtyDayChallengeType?
) : AnalyticsEvent() {

    private val hour: String = hour.toString()
    /**
     * The plan is identified by its nameResName.
     */
    private val planName: String = plan?.nameResName ?: "none"
    private val workoutName: String = workout?.let { AnalyticsWorkoutNameRetriever.getNameIdentifier(it) } ?: "none"
    /**
     * The challenge is looked up by the type's id; if no type is given or the lookup returns null,
     * the name is "none".
     */
    private val challengeName: String = challengeWorkout?.let { Workout30DayChallengesManager.getWorkoutChallengeForId(it.id)?.analyticsChallengeName() } ?: "none"

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("hour", hour)
            // Location is passed through as given and may be null, unlike the other attributes.
            putAttribute("Location", location)
            putAttribute("Referer", referrer)
            putAttribute("Plan", planName)
            putAttribute("Workout", workoutName)
            putAttribute("Challenge", challengeName)
        }
    }

    override fun getEventName(): String {
        return "Workout Started"
    }
}
