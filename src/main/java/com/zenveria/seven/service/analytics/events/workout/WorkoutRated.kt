/*
 * Builds the analytics event for rating a workout's difficulty. The rating, plan name and plan
 * flag are derived once at construction, then getEventData sends them with week, day, type and
 * location, writing "None" for any week or day that is absent.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutRated(
    difficultyFeedback: RODifficultyFeedback,
    plan: ROPlanType?,
    val planWeek: Int?,
    val planDay: Int?,
    val referrer: Referrer,
    val isFreestyle: Boolean
) : AnalyticsEvent() {
    private val rating = difficultyFeedback.value
    /**
     * Without a plan this holds lowercase "none", unlike the capitalised "None" written below for
     * a missing week or day.
     */
    private val planName: String? = if (plan != null) plan.value else "none"
    private val hasPlan: Boolean = plan != null

    override fun getEventName(): String {
        return "Workout Rated"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Rating", rating)
            putAttribute("Plan", planName ?: "None")
            putAttribute("Week", planWeek?.toString() ?: "None")
            putAttribute("Day", planDay?.toString() ?: "None")
            putAttribute("Challenge", "None")
            // Type is "Plan" whenever a plan was given, whatever isFreestyle says; without a plan
            // it is "Freestyle" or "Other" according to the flag.
            putAttribute("Type", if (!hasPlan) (if (isFreestyle) "Freestyle" else "Other") else "Plan")
            putAttribute("Location", referrer.value)
        }
    }
}
