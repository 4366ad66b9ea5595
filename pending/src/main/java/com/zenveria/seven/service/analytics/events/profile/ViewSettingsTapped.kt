package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

object ViewSettingsTapped : AnalyticsEvent() {
    override val eventName: String
        get() = "Settings Tapped"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData()
}
