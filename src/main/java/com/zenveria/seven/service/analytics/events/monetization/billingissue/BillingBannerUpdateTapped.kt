/*
 * Defines an analytics event for the update-billing action that records the caller-supplied days
 * remaining and referrer.
 */
package com.zenveria.seven.service.analytics.events.monetization.billingissue

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class BillingBannerUpdateTapped(
    private val daysRemaining: Int,
    private val referrer: Referrer
): AnalyticsEvent(){
    override fun getEventName(): String = "Update Billing Tapped"
    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Days remaining", daysRemaining)
            // Only the referrer's value string is sent, so the recorded text is whatever that
            // Referrer carries.
            putAttribute("Referrer", referrer.value)
        }
}
