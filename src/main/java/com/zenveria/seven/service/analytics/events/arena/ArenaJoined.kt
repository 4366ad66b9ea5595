/*
 * Builds the "Arena Joined" analytics event from the number of arenas joined and the subscription
 * status label. It has its own SubscriptionStatus enum, separate from the one in ArenaFailed, so
 * callers must pass the nested type of this event.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaJoined(@JvmField val arenasJoined: Int,
                  @JvmField val subscriptionStatus: SubscriptionStatus) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Arena Joined"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Arenas Joined", arenasJoined)
            putAttribute("Subscription Status", subscriptionStatus.value)
        }
    }

    enum class SubscriptionStatus(val value: String) {
        FREE("Free"),
        TRIAL("Trial"),
        PURCHASED("Purchased")
    }
}
