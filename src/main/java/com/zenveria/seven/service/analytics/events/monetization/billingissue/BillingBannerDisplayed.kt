/*
 * Defines an analytics event with a fixed name and an empty attribute set, so only the fact that
 * it occurred is recorded.
 */
package com.zenveria.seven.service.analytics.events.monetization.billingissue

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class BillingBannerDisplayed : AnalyticsEvent() {
    override fun getEventName(): String = "Billing Banner Displayed"

    override fun getEventData(): AnalyticsEventData =  AnalyticsEventData()
}
