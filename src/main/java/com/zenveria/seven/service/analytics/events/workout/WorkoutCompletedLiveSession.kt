/*
 * Builds the analytics event for a completed live session, reporting membership, hour and workout
 * name.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WorkoutCompletedLiveSession(val clubMember: Boolean, val hour: Int, val workoutName: String) : AnalyticsEvent() {
    
    override fun getEventName(): String {
        return "Workout Completed (Live Session)"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // Writes into the attributes map directly, so the flag becomes "Yes" or "No" and the
            // hour its decimal text here, for example 7 becomes "7".
            attributes["Club member"] = if (clubMember) "Yes" else "No"
            attributes["Hour"] = hour.toString()
            attributes["Workout"] = workoutName
        }
    }
}
