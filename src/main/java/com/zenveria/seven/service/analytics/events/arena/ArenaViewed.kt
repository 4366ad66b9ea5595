/*
 * Builds the "Arena Viewed" analytics event, recording where the arena was opened from and the
 * arena's status at that moment, both sent as readable labels.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ArenaViewed(@JvmField val referer: Referer,
                  @JvmField val status: ArenaStatus) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "Arena Viewed"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // Analytics receives the key spelled "Referrer", whatever the Kotlin field is named.
            putAttribute("Referrer", referer.value)
            putAttribute("Status", status.value)
        }
    }

    enum class ArenaStatus(val value: String) {
        COMING_UP("Coming Up"),
        ONGOING("Ongoing"),
        LOST("Lost"),
        COMPLETED("Completed")
    }

    enum class Referer(val value: String) {
        NOTIFICATIONS("Notifications"),
        ARENA_CARD("Arena Card"),
        AUTOMATIC("Automatic"),
        ACTIVITY_ITEM("Activity Item")
    }
}
