package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class PlanWorkoutRemoved : AnalyticsEvent() {
    override val eventName: String
        get() = "Plan Workout Removed"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData()

}
