/*
 * Defines the analytics event logged when the renew offer screen closes. It records the offer type
 * mapped from the SKU, the days remaining and whether the user claimed the offer or closed it.
 */
package com.zenveria.seven.service.analytics.events.monetization.retentionoffer

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RetentionOfferScreenClosed(
    private val daysRemaining: Int,
    private val isOfferClaimed :Boolean,
    private val offerSku: String
): AnalyticsEvent(){
    override fun getEventName(): String = "Renew Offer Screen Closed"

    /**
     * This is an exact string match, so an empty or unlisted SKU yields "unknown" instead of
     * failing.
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
            // A claimed offer is reported as "Renew Subscription" and an unclaimed one as "Offer
            // Closed".
            putAttribute("Response", if (isOfferClaimed) "Renew Subscription" else "Offer Closed")
        }
}
