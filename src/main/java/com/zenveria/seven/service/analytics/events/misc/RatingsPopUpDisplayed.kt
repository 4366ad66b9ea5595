/*
 * Builds the event for the ratings pop-up, sending the chosen option's string under the "Response"
 * attribute.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RatingsPopUpDisplayed(val option: Option): AnalyticsEvent() {

    override fun getEventName(): String {
       return "Ratings Pop Up Displayed"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Response", this@RatingsPopUpDisplayed.option.value)
        }
    }

    companion object {}

    /**
     * The value strings, not the constant names, are what get reported, so YES is sent as "Yes".
     */
    enum class Option(val value: String) {
        NO(value = "No"),
        YES(value = "Yes")
    }
}
