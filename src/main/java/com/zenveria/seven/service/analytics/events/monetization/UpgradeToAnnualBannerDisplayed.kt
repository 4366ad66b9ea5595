/*
 * Analytics event for the upgrade-to-annual banner being shown, with its screen as the Location
 * attribute. The data is built once in init and returned unchanged by getEventData.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class UpgradeToAnnualBannerDisplayed(referrer: Referrer?) : AnalyticsEvent() {

    private val eventData = AnalyticsEventData()

    override fun getEventName(): String = "Upgrade to Annual Banner Displayed"

    override fun getEventData(): AnalyticsEventData = eventData

    init {
        // A null referrer is reported as Referrer.NONE, so Location is always present.
        val screen = referrer ?: Referrer.NONE

        eventData.putAttribute("Location", screen.value)
    }

}
