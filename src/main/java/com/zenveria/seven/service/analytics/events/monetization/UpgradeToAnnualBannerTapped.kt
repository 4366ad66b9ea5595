/*
 * Analytics event for a tap on the upgrade-to-annual banner. It records whether the banner was
 * opened or closed and on which screen, and its attributes are set once in init.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class UpgradeToAnnualBannerTapped(referrer: Referrer?, opened: Boolean) : AnalyticsEvent() {

    private val eventData = AnalyticsEventData()

    override fun getEventName(): String = "Upgrade to Annual Banner Tapped"

    override fun getEventData(): AnalyticsEventData = eventData

    init {
        val screen = referrer ?: Referrer.NONE

        // opened=true gives "Open" and false gives "Close". A null referrer falls back to
        // Referrer.NONE for Location.
        eventData.putAttribute("Tapped", if(opened) "Open" else "Close")
        eventData.putAttribute("Location", screen.value)
    }

}
