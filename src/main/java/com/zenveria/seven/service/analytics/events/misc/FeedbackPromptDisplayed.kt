/*
 * Builds the event for the feedback prompt, reporting under "Feedback Sent" whether the user chose
 * yes or no.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class FeedbackPromptDisplayed(val option: Option): AnalyticsEvent() {

    override fun getEventName(): String {
       return "Feedback Prompt Displayed"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // The qualified this names the event's own option explicitly, rather than anything the
            // AnalyticsEventData receiver of apply might expose.
            putAttribute("Feedback Sent", this@FeedbackPromptDisplayed.option.value)
        }
    }

    companion object {}

    enum class Option(val value: String) {
        NO(value = "No"),
        YES(value = "Yes")
    }
}
