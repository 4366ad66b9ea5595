/*
 * Defines an analytics event for tapping renewal on a retention offer. It records an offer type
 * derived from the SKU, the days remaining and a fixed referrer string. The same SKU table appears
 * in the other retention-offer events, so a new SKU must be added to each copy to keep their
 * reports consistent.
 */
package com.zenveria.seven.service.analytics.events.monetization.retentionoffer

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RenewSubscriptionTapped(
    private val daysRemaining: Int,
    private val offerSku: String
) : AnalyticsEvent() {
    override fun getEventName(): String = "Renew Subscription Tapped"

    /**
     * Matching is exact and case-sensitive, so "seven_club_annual_expired" gives
     * "annual_expired_retention_offer", while any unlisted or empty SKU gives "unknown".
     */
    private fun mapSkuToOfferType(sku: String): String {
        return when (sku) {
            "seven_club_e_annual_expired", "seven_club_annual_expired" -> "annual_expired_retention_offer"
            "seven_club_e_monthly_canceled" -> "monthly_expired_retention_offer"
            "seven_club_e_annual_canceled", "seven_club_annual_canceled" -> "annual_canceled_retention_offer"
            "seven_club_month_trial_expired" -> "monthly_trial_expired_retention_offer"
            else -> "unknown"
        }
    }

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Offer Type", mapSkuToOfferType(offerSku))
            putAttribute("Days remaining", daysRemaining)
            putAttribute("Referrer", "Renew Offer Banner")
        }
}
