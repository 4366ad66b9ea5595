/*
 * Analytics event for closing the all-plans screen. It reports whether a purchase happened and
 * which subscription, if any, was chosen.
 */
package com.zenveria.seven.service.analytics.events.freetrial

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.billing.IabSkuList

class ViewAllPlansClosed(val purchased: Boolean, val subscriptionType: IabSkuList.SubscriptionType?): AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Purchased", if (purchased) "Yes" else "No")
            // A null subscriptionType sends the literal text "null" for both SKU and Period.
            // Otherwise Period is "Monthly" when IabSkuList.isSubscriptionMonthly says so, and
            // "Annual" for every other type. For example, purchased=false with no type gives "No",
            // "null", "null".
            putAttribute("SKU", subscriptionType?.sku ?: "null")
            putAttribute("Period", subscriptionType?.let { if (IabSkuList.isSubscriptionMonthly(subscriptionType)) "Monthly" else "Annual"} ?: "null")
        }
    }

    override fun getEventName(): String = "View All Plans Closed"

}
