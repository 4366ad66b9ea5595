/*
 * Declares an analytics event named "Plan Workout Removed" with no attributes; it is a class, so
 * each report builds a new instance.
 */
package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class PlanWorkoutRemoved : AnalyticsEvent() {
    override fun getEventName(): String = "Plan Workout Removed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()

}
