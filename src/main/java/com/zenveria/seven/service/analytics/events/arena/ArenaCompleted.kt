/*
 * Describes the end of an arena with a single Result attribute: "Won" when constructed with hasWon
 * true, otherwise "Lost".
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaCompleted(private val hasWon: Boolean): AnalyticsEvent() {

    override fun getEventName(): String = "Arena Completed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Result", if(hasWon) "Won" else "Lost")
        }
}
