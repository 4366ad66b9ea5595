/*
 * Reports leaving a live session, copying the location and the remaining time into the event
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LiveSessionLeft(private val location: String, private val timeLeft: Int) : AnalyticsEvent() {
    override fun getEventName(): String = "Live Session - Left"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().also {
            // A timeLeft of zero is sent as "None"; any other value, negatives included, is sent
            // as its decimal text, e.g. 12 becomes "12".
            mapOf(
                "Location" to location,
                "Time left" to if (timeLeft == 0) "None" else "$timeLeft"
            ).let { attributes ->
                attributes.keys.forEach { key ->
                    attributes[key]?.let { value ->
                        it.attributes[key] = value
                    }
                }
            }
        }
}
