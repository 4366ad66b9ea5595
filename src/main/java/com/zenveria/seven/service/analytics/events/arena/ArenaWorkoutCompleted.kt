/*
 * Reports a finished arena workout with its day, a workout name identifier looked up in the
 * default Realm by its id, and the current hour.
 */
package com.zenveria.seven.service.analytics.events.arena

import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.legacy.util.DateTimeUtils

class ArenaWorkoutCompleted(private val day: Int, private val workoutSevenId: Int): AnalyticsEvent() {

    override fun getEventName(): String = "Workout Completed (Arena)"

    override fun getEventData(): AnalyticsEventData {
            // Each call opens and closes its own Realm, and Hour is read when the data is built,
            // not when the event is constructed.
            val realm = DatabaseConfig.getDefaultRealm()
            return AnalyticsEventData().apply {
                putAttribute("Day", day)
                putAttribute("Workout", AnalyticsWorkoutNameRetriever.getNameIdentifier(realm, workoutSevenId))
                putAttribute("Hour", DateTimeUtils.getHourOfDayFromTimestamp(System.currentTimeMillis()))
                realm.close()
            }
        }
}
