/*
 * Reports that a custom workout was edited or deleted, sending the chosen activity's readable
 * label as the only attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class CustomWorkoutEdited(private val activity: Activity): AnalyticsEvent() {
    enum class Activity(name: String) {
        WORKOUT_DELETED("Workout Deleted"),
        WORKOUT_EDITED("Workout Edited");

        /**
         * Here name is the constructor parameter, not Enum.name, so WORKOUT_DELETED yields
         * "Workout Deleted" rather than "WORKOUT_DELETED".
         */
        val label: String = name
    }

    override fun getEventName(): String = "Custom Workout Edited "

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Activity", activity.label)
        }
}
