/*
 * Analytics event for the upgrade-to-annual screen being shown. It stores the screen location once
 * in init and returns that same data object from every getEventData call.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class UpgradeToAnnualScreenDisplayed(referrer: Referrer?) : AnalyticsEvent() {

    private val eventData = AnalyticsEventData()

    override fun getEventName(): String = "Upgrade to Annual Screen Displayed"

    override fun getEventData(): AnalyticsEventData = eventData

    init {
        // A null referrer becomes Referrer.NONE, which keeps the Location attribute present.
        val screen = referrer ?: Referrer.NONE

        eventData.putAttribute("Location", screen.value)
    }

}
