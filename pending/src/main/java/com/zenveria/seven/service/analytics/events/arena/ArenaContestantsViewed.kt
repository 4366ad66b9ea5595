package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaContestantsViewed: AnalyticsEvent() {
    override val eventName: String = "Arena Contestants Viewed"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData()
}
