/*
 * Declares an analytics event named "Plan Workout Added" with no attributes; it is a class, so
 * each report builds a new instance.
 */
package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class PlanWorkoutAdded : AnalyticsEvent() {
    override fun getEventName(): String = "Plan Workout Added"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()

}
