/*
 * Singleton analytics event sent as "Notifications Tapped", without the "View" prefix its object
 * name has, and carrying no attributes.
 */
package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

object ViewNotificationsTapped : AnalyticsEvent() {
    override fun getEventName(): String = "Notifications Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
