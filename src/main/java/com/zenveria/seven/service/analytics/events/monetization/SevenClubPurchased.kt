/*
 * Analytics event for a completed subscription purchase. All attributes are written once in init
 * into a single stored data object, and getEventData returns that same object on every call. A
 * Firebase-specific event name is also set, next to the regular event name.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.ui.viewmodels.Referrer

class SevenClubPurchased(referrer: Referrer?, sku: String?, isRenewal: Boolean, renewalPeriod: Int, subscriptionPurchaseStatus: ROSubscriptionPurchaseStatus?) : AnalyticsEvent() {

    /**
     * Declared before init so that it is already initialized when the init block writes to it.
     * Moving it below init would leave it null at that point.
     */
    private val eventData = AnalyticsEventData()
    override fun getEventName(): String = "7 Club Purchased"
    override fun getEventData(): AnalyticsEventData = eventData

    init {
        setFirebaseEventNameOverride("seven_club_purchased")
        referrer?.let {
            eventData.putAttribute("Referer", it.value)
        }

        // sku must be non-null. A null sku makes the !! throw NullPointerException, before the
        // Period, SKU and renewal attributes are added.
        val subscriptionType = IabSkuList.getSubscriptionTypeBySku(sku!!)

        eventData.putAttribute("Period", IabSkuList.getSubscriptionPeriod(subscriptionType))
        eventData.putAttribute("SKU", sku)
        eventData.putAttribute("Renewal", getYesNoFromBool(isRenewal))
        eventData.putAttribute("Renewal Period", renewalPeriod)
        eventData.putAttribute("Subscription Status", subscriptionPurchaseStatus?.value ?: "No Subscription")
    }
}
