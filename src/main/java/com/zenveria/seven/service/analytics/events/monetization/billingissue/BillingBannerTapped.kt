/*
 * Defines an analytics event for a billing banner tap whose only attribute is the days-remaining
 * count supplied by the caller.
 */
package com.zenveria.seven.service.analytics.events.monetization.billingissue

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class BillingBannerTapped(
    private val daysRemaining: Int
) : AnalyticsEvent(){
    override fun getEventName(): String = "Billing Banner Tapped"
    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Days remaining", daysRemaining)
        }
}
