/*
 * Attribute-free analytics event named "Workout Reminder Opt Out Alert Turned off". Each
 * getEventData call returns a new, empty AnalyticsEventData.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class OptedOutOfWorkoutReminders : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData()
    }

    override fun getEventName(): String = "Workout Reminder Opt Out Alert Turned off"
}
