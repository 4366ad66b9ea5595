/*
 * Builds the "External Workout Edited" analytics event, whose single "Activity" attribute says
 * whether the workout was edited or deleted.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ExternalWorkoutEdited(private val activity: Activity) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Activity", activity.label)
        }
    }

    override fun getEventName(): String = "External Workout Edited"

    enum class Activity(name: String) {
        WORKOUT_DELETED("Workout Deleted"),
        WORKOUT_EDITED("Workout Edited");

        /**
         * Reads the constructor argument, not Enum.name, so WORKOUT_DELETED reports "Workout
         * Deleted".
         */
        val label: String = name
    }
}
