/*
 * Analytics event recorded under the name "Trial Reminder Displayed", with the referrer's value as
 * its only attribute.
 */
package com.zenveria.seven.service.analytics.events.freetrial

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class TrialReminderDisplayed(val referrer: Referrer) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        // Each call builds a fresh AnalyticsEventData, so each caller gets its own instance.
        val eventData = AnalyticsEventData()
        eventData.putAttribute("Referrer", referrer.value)
        return eventData
    }

    override fun getEventName(): String = "Trial Reminder Displayed"

}
