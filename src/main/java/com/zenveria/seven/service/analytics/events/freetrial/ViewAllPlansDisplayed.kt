/*
 * Analytics event for showing the all-plans screen. It is tagged with the referrer's value under
 * "Referrer", and each getEventData call builds a new data object.
 */
package com.zenveria.seven.service.analytics.events.freetrial

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class ViewAllPlansDisplayed(val referrer: Referrer) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Referrer", referrer.value)
        }
    }

    override fun getEventName(): String = "View All Plans Displayed"
}
