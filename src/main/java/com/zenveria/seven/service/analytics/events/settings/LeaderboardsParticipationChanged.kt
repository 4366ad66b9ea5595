/*
 * Reports a change to leaderboard participation as an analytics event with a single Boolean
 * attribute named "Changed".
 */
package com.zenveria.seven.service.analytics.events.settings

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LeaderboardsParticipationChanged(val changed: Boolean) : AnalyticsEvent() {

    override fun getEventName(): String = "Leaderboards Participation Changed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            // This writes straight into the attributes map instead of calling putAttribute, so the
            // Boolean is stored unconverted.
            attributes.put("Changed", changed)
        }
}
