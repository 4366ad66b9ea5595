/*
 * Builds the analytics event logged when a lobby comment is deleted, sending where it happened as
 * its only "Location" attribute.
 */
package com.zenveria.seven.service.analytics.events.social

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LobbyCommentDeleted(
    val location: Location
) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Location", location.displayName)
        }
    }

    override fun getEventName(): String = "Lobby Comment Deleted"

    enum class Location(name: String) {
        LEAGUES("Leagues"),
        LIVE_SESSION("Live Session Waiting Room"),
        ARENA("Arena");

        /**
         * Takes the constructor argument rather than Enum.name, so ARENA yields "Arena" and
         * LEAGUES yields "Leagues".
         */
        val displayName: String = name
    }
}
