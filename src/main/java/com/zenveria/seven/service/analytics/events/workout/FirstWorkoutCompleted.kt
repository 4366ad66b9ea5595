/*
 * Builds the "First Workout Completed" analytics event. The workout name is resolved once at
 * construction. Login state, subscription, optional goal, referrer and install age become
 * attributes when getEventData runs.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever

class FirstWorkoutCompleted(
    workout: RealmWorkout?,
    private val loggedIn: Boolean,
    private val subscriptionStatus: SubscriptionStatus,
    private val selectedGoal: ROPlanType? = null,
    val referer: String,
    private val daysSinceInstall: Int,
): AnalyticsEvent() {

    /**
     * The workout must be non-null: the !! throws NullPointerException during construction, before
     * any event data exists.
     */
    private val workoutName: String = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout!!)

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Referer", referer)
            putAttribute("Workout", workoutName)
            // Sent as a decimal string, so 3 days becomes "3".
            putAttribute("Days since install", daysSinceInstall.toString())
            // When no goal was selected the "Goal" attribute is left out entirely rather than sent
            // empty.
            selectedGoal?.let { putAttribute("Goal", it.value) }
            putAttribute("Subscription Status", subscriptionStatus.value)
            putAttribute("Logged In", getYesNoFromBool(loggedIn))
        }
    }

    override fun getEventName(): String = "First Workout Completed"

    enum class SubscriptionStatus(val value: String) {
        FREE("Free"),
        TRIAL("Trial"),
        PURCHASED("Purchased"),
        GIFTED("Gifted"),
    }
}
