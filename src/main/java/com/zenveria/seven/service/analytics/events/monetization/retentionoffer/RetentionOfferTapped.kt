/*
 * Defines the analytics event for a tap on a retention offer banner, named as a trial-expiring or
 * renew-offer tap according to the trial flag. Non-trial taps add the mapped offer type and the
 * days remaining. Every tap records whether the banner was dismissed or the offer was claimed.
 */
package com.zenveria.seven.service.analytics.events.monetization.retentionoffer

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RetentionOfferTapped(
    private val isTrialOffer: Boolean,
    private val daysRemaining: Int,
    private val isDismissed :Boolean,
    private val offerSku: String
): AnalyticsEvent(){
    override fun getEventName(): String = if (isTrialOffer){
            "Trial Expiring Banner Tapped"
        }else{
            "Renew Offer Banner Tapped"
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
            // For trial taps, daysRemaining and offerSku are ignored and only the response is
            // sent.
            if (!isTrialOffer) {
                putAttribute("Offer Type", mapSkuToOfferType(offerSku))
                putAttribute("Days remaining", daysRemaining)
            }
            putAttribute("Response", if (isDismissed) "Banner Closed" else "Claim Offer")
        }
}
