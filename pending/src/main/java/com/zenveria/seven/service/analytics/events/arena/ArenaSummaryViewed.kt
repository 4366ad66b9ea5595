package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaSummaryViewed: AnalyticsEvent() {
    override val eventName: String = "Arena Summary Viewed"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData()
}
