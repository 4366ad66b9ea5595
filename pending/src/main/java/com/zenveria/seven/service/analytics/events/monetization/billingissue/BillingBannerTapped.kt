package com.zenveria.seven.service.analytics.events.monetization.billingissue

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class BillingBannerTapped(
    private val daysRemaining: Int
) : AnalyticsEvent(){
    override val eventName: String
        get() = "Billing Banner Tapped"
    override val eventData: AnalyticsEventData
        get() = AnalyticsEventData().apply {
            // Days remaining is logged as given, with no range check, so zero or negative values
            // pass through.
            putAttribute("Days remaining", daysRemaining)
        }
}
