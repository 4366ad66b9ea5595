/*
 * Builds the analytics event for a reaction sent during a workout session, reporting the
 * reaction's analyticsName as its one "Reaction" attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WorkoutSessionBoost(private val reaction: ROReactionType) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Workout Session Boost"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Reaction", reaction.analyticsName)
        }
    }


}
