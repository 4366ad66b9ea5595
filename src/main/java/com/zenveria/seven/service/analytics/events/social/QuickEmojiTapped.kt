/*
 * Describes the quick emoji tap analytics event, which has a fixed name and an empty attribute
 * set.
 */
package com.zenveria.seven.service.analytics.events.social

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class QuickEmojiTapped : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Quick Emoji Tapped"
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
