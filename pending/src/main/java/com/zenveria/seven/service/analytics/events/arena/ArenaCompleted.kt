package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaCompleted(private val hasWon: Boolean): AnalyticsEvent() {

    override val eventName = "Arena Completed"

    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData().apply {
            putAttribute("Result", if(hasWon) "Won" else "Lost")
        }
}
