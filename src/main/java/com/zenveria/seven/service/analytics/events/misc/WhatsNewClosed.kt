/*
 * Builds the event for closing the What's New screen, recording under "Tapped" which of two
 * actions was taken.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WhatsNewClosed(var value: state)  : AnalyticsEvent() {

     enum class state {
        Try,
        Close
    }



    override fun getEventName(): String {
       return "What's New Closed"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // toString on an enum gives its constant name, so the values sent are "Try" and
            // "Close", and renaming a constant changes the reported data.
            putAttribute("Tapped", this@WhatsNewClosed.value.toString())
        }
    }
}
