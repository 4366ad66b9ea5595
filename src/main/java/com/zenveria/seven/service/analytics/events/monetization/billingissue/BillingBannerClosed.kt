/*
 * Builds an event recording how the billing banner was closed, carrying the days remaining and the
 * response chosen.
 */
package com.zenveria.seven.service.analytics.events.monetization.billingissue

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class BillingBannerClosed(private val daysRemaining: Int, private val closingReason: ClosingReason): AnalyticsEvent() {

    override fun getEventName(): String = "Billing Alert Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
        // Days remaining is passed as an Int, not as text, and is not range-checked, so zero or
        // negative counts are reported as given.
        putAttribute("Days remaining", daysRemaining)
        putAttribute("Response", closingReason.value)
    }

    enum class ClosingReason(val value: String) {
        UPDATE(value = "Update"),
        NOT_NOW(value = "Not Now")
    }
}
