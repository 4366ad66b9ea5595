/*
 * Builds the analytics event logged when a lobby comment is added, with a single "Location"
 * attribute read from the nested enum's label.
 */
package com.zenveria.seven.service.analytics.events.social

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LobbyCommentAdded(
    val location: Location,
) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Location", location.displayName)
        }
    }

    override fun getEventName(): String = "Lobby Comment Added"

    enum class Location(name: String) {
        LEAGUES("Leagues"),
        LIVE_SESSION("Live Session Waiting Room"),
        ARENA("Arena");

        /**
         * The constructor parameter shadows Enum.name here, so LIVE_SESSION reports "Live Session
         * Waiting Room", not "LIVE_SESSION".
         */
        val displayName: String = name
    }
}
