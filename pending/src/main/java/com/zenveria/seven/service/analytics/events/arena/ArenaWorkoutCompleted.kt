package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.util.DateTimeUtils

class ArenaWorkoutCompleted(private val day: Int, private val workoutSevenId: Int): AnalyticsEvent() {

    override val eventName = "Workout Completed (Arena)"

    override val eventData: AnalyticsEventData
        get() {
            val realm = DatabaseConfig.getDefaultRealm()
            return AnalyticsEventData().apply {
                putAttribute("Day", day)
                putAttribute("Workout", AnalyticsWorkoutNameRetriever.getNameIdentifier(realm, workoutSevenId))
                putAttribute("Hour", DateTimeUtils.getHourOfDayFromTimestamp(System.currentTimeMillis()))
                realm.close()
            }
        }
}
