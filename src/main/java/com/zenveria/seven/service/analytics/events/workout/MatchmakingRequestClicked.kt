/*
 * Reports a matchmaking request; the event is sent as "Matchmaking Requested" and carries no
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class MatchmakingRequestClicked : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Matchmaking Requested"
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
