/*
 * Singleton analytics event sent as "Friends Tapped", without the "View" prefix its object name
 * has, and carrying no attributes.
 */
package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

object ViewFriendsTapped : AnalyticsEvent() {
    override fun getEventName(): String = "Friends Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
