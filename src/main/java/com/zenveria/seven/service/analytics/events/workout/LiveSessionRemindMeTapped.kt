/*
 * Reports a tap on the live session remind me control; the event carries a fixed name and no
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LiveSessionRemindMeTapped : AnalyticsEvent() {
    override fun getEventName(): String = "Live Session - Remind Me Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
