/*
 * Builds the analytics event for deleting a workout activity. It records the activity type as
 * "Type" and the referrer as "Location", each sent as its enum's value string.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutDeleted(private val activityType: ROActivityType, private val referrer: Referrer) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "Workout Activity Deleted"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Type", activityType.value)
            putAttribute("Location", referrer.value)
        }
    }
}
