/*
 * Builds the "Arena Failed" analytics event from a day, a subscription status and a workout id.
 * getEventData opens the default Realm to turn the workout id into a name identifier, then closes
 * that Realm before it returns. Each call therefore opens and releases its own Realm instance.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever

class ArenaFailed(@JvmField val day: Int,
                  @JvmField val subscriptionStatus: SubscriptionStatus,
                  @JvmField val workoutSevenId: Int) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Arena Failed"
    }

    override fun getEventData(): AnalyticsEventData {
        val data = AnalyticsEventData()
        val defaultRealm = DatabaseConfig.getDefaultRealm()

        data.putAttribute("Day", day)
        // Sends the label, such as "Trial", rather than the constant name.
        data.putAttribute("Subscription Status", subscriptionStatus.value)
        data.putAttribute("Workout", AnalyticsWorkoutNameRetriever.getNameIdentifier(
                defaultRealm,
                workoutSevenId))

        defaultRealm.close()
        return data
    }

    enum class SubscriptionStatus(val value: String) {
        FREE("Free"),
        TRIAL("Trial"),
        PURCHASED("Purchased")
    }
}
