/*
 * Marks that the arena contestants were viewed; it carries no attributes, so only the event name
 * is reported.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaContestantsViewed: AnalyticsEvent() {
    override fun getEventName(): String = "Arena Contestants Viewed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
