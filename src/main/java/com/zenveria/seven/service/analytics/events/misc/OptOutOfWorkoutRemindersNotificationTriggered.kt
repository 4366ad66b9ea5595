/*
 * Analytics event with no attributes, logged as "Workout Reminder Opt Out Received". getEventData
 * returns a new, empty data object on each call.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class OptOutOfWorkoutRemindersNotificationTriggered : AnalyticsEvent(){
    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData()
    }

    override fun getEventName(): String = "Workout Reminder Opt Out Received"

}
