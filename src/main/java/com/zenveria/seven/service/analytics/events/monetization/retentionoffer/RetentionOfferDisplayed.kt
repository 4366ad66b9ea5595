/*
 * Defines the analytics event sent when a retention offer banner is shown, using the trial flag to
 * choose between the trial-expiring and renew-offer event names. Only non-trial displays carry the
 * offer type mapped from the SKU, so trial displays send no attributes.
 */
package com.zenveria.seven.service.analytics.events.monetization.retentionoffer

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RetentionOfferDisplayed(
    private val isTrialOffer: Boolean,
    private val offerSku: String
) : AnalyticsEvent() {
    override fun getEventName(): String = if (isTrialOffer) {
            "Trial Expiring Banner Displayed"
        } else {
            "Renew Offer Banner Displayed"
        }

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
            // Trial offers skip the offer type even when the SKU is
            // "seven_club_month_trial_expired", which the table would map.
            if (!isTrialOffer) {
                putAttribute("Offer Type", mapSkuToOfferType(offerSku))
            }
        }
}
