/*
 * Declares an analytics event named "View Duels Tapped" with no attributes; it is a class, so each
 * report builds a new instance.
 */
package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ViewDuelsTapped : AnalyticsEvent() {
    override fun getEventName(): String = "View Duels Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
