/*
 * Reports that a live session was viewed, with a fixed event name and an empty attribute set.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LiveSessionViewed : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Live Session Viewed"
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
