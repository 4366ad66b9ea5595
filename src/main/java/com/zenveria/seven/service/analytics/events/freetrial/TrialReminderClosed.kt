/*
 * Builds the analytics event for closing the trial reminder, with a fixed event name and one
 * "Selected" attribute.
 */
package com.zenveria.seven.service.analytics.events.freetrial

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class TrialReminderClosed(private val selected: Selected) : AnalyticsEvent() {

    override fun getEventName(): String = "Trial Reminder Closed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
        // The constant's value string is sent, not its name, so renaming a constant leaves the
        // reported data unchanged.
        putAttribute("Selected", selected.value)
    }

    enum class Selected(val value: String) {
        ENABLED(value = "Enabled"),
        LATER(value = "Later"),
        DISMISS(value = "Dismiss")
    }
}
