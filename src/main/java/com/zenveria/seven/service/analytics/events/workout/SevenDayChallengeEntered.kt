/*
 * Reports entry into the seven day challenge, with a fixed event name and no attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class SevenDayChallengeEntered : AnalyticsEvent() {
    override fun getEventName(): String {
        return "7D Challenge Entered"
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
