/*
 * Builds the event for tapping a lobby, reporting which lobby under the "Location" attribute.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LobbyTapped(private val lobbyType: LobbyType)  : AnalyticsEvent() {

    enum class LobbyType {
        Leagues,
        Arena
    }

    override fun getEventName(): String {
        return "Lobby Tapped"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // The when covers every LobbyType without an else, so adding a constant will not
            // compile until it gets a label here; the labels currently match the constant names.
            val responseLabel = when (lobbyType) {
                LobbyType.Leagues -> "Leagues"
                LobbyType.Arena -> "Arena"
            }

            putAttribute("Location", responseLabel)
        }
    }
}
