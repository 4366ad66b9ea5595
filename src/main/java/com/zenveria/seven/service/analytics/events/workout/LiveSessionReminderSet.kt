/*
 * Reports that a live session reminder was set, sending the reminder integer as decimal text under
 * one attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class LiveSessionReminderSet(private val reminder: Int): AnalyticsEvent() {
    override fun getEventName(): String = "Live Session - Reminder set"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().also {
            // The one entry map is copied key by key, so the result holds only "Reminder", e.g. 10
            // becomes "10".
            mapOf(
                "Reminder" to "$reminder"
            ).let { attributes ->
                attributes.keys.forEach { key ->
                    attributes[key]?.let { value ->
                        it.attributes[key] = value
                    }
                }
            }
        }
}
