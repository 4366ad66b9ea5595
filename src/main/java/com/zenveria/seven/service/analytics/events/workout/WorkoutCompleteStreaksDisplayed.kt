/*
 * Builds the analytics event sent when a new workout streak is shown after a workout, carrying the
 * streak length as its single "Days" attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WorkoutCompleteStreaksDisplayed(val days: Int) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "WC - New Streak Displayed"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Days", days)
        }
    }
}
