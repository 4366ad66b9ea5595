/*
 * Reports joining a live session, copying the referer and the remaining time, as text, into the
 * event attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LiveSessionJoined(private val referer: String, private val timeLeft: Int) : AnalyticsEvent() {
    override fun getEventName(): String = "Live Session - Joined"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().also {
            // Builds a temporary map and copies each entry over; no value is null, so every key is
            // copied, e.g. timeLeft 5 becomes "5".
            mapOf(
                "Referer" to referer,
                "Time left" to "$timeLeft"
            ).let { attributes ->
                attributes.keys.forEach { key ->
                    attributes[key]?.let { value ->
                        it.attributes[key] = value
                    }
                }
            }
        }
}
