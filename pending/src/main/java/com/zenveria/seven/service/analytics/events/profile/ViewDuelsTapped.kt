package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ViewDuelsTapped : AnalyticsEvent() {
    override val eventName: String
        get() = "View Duels Tapped"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData()
}
