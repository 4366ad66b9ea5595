/*
 * Marks that the arena summary was viewed, sending the event name with an empty attribute set.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaSummaryViewed: AnalyticsEvent() {
    override fun getEventName(): String = "Arena Summary Viewed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
