/*
 * Defines the analytics event sent when the onboarding club screen closes. It records the
 * subscription SKU, the goal value, the subscribed flag converted by getYesNoFromBool and the time
 * on screen bucketed into text ranges.
 */
package com.zenveria.seven.service.analytics.events.onboarding

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import se.zenveria.android.billing.SubscriptionType

class OnboardingClubClosed (
    val subscribedTo: SubscriptionType?,
    val goal: ROPlanType?,
    val subscribed: Boolean,
    val timeOnScreen: Long
): AnalyticsEvent(){

    override fun getEventName(): String = "Onboarding Club Closed"

    override fun getEventData(): AnalyticsEventData {
            val data = AnalyticsEventData()
            // When no subscription or goal is set, null is passed straight to putAttribute.
            data.putAttribute("SubscribedTo", subscribedTo?.sku)
            data.putAttribute("Subscribed", getYesNoFromBool(subscribed))
            data.putAttribute("Goal", goal?.value)
            // The first matching range wins, so 11 gives "1-10", 21 gives "11-20" and 30 gives
            // "21-30". Negative values and values above 30 are sent as the raw number.
            data.putAttribute("Time", when (timeOnScreen) {
                in 0..11 -> "1-10"
                in 11..21 -> "11-20"
                in 21..30 -> "21-30"
                else -> timeOnScreen.toString()
            })
            return data
        }
}
