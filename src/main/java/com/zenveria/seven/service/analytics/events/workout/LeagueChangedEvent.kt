/*
 * Reports a league change, sending the new league's string value and whether the move went up or
 * down.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LeagueChangedEvent(private val currentType: ROLeagueType, private val up: Boolean): AnalyticsEvent() {
    override fun getEventName() = "League Changed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            attributes["To"] = currentType.stringValue
            // Only the direction is sent, not the previous league, so "To" plus "Result" is all a
            // reader can rebuild.
            attributes["Result"] = if(up) "Up" else "Down"
        }
}
