/*
 * Analytics event for leaving the upgrade-to-annual screen, recording which choice ended it and
 * the screen it was shown from. The data object is filled once in init and reused on every call.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class UpgradeToAnnualScreenClosed(referrer: Referrer?, upgradeTapped: Boolean) : AnalyticsEvent() {

    private val eventData = AnalyticsEventData()

    override fun getEventName(): String = "Upgrade to Annual Screen Closed"

    override fun getEventData(): AnalyticsEventData = eventData

    init {
        val screen = referrer ?: Referrer.NONE

        // Any upgradeTapped=false, including a close without tapping either option, is reported as
        // "Keep Current Plan".
        eventData.putAttribute("Tapped", if(upgradeTapped) "Upgrade to Annual" else "Keep Current Plan")
        eventData.putAttribute("Location", screen.value)
    }

}
