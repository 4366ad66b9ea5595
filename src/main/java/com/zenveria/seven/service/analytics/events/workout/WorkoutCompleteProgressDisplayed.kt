/*
 * Reports the workout complete progress display, passing seven values to putAttribute in a fixed
 * order. Plan, challenge, seven month days, leagues and duels become text, with null sent as
 * "None". Streak and Arena are passed as raw numbers, Arena possibly null, so putAttribute decides
 * how they are stored.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WorkoutCompleteProgressDisplayed(
    private val planWeek: Int?,
    private val challenge: Workout30DayChallenge?,
    private val streak: Int,
    private val sevenMonthChallengeDays: Int?,
    private val leagues: ROLeagueType?,
    private val duels: Int?,
    private val arenaDay: Int?,
) : AnalyticsEvent() {
    override fun getEventName(): String = "WC - Progress Displayed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().also {
            // For example, planWeek 3 gives "Week 3", sevenMonthChallengeDays 12 gives "12 days",
            // and a null duels gives "None".
            arrayOf(
                "Streak" to streak,
                "Plan" to if (planWeek == null) "None" else "Week $planWeek",
                "Challenge" to "${challenge?.analyticsChallengeName() ?: "None"}",
                "7M Challenge" to if (sevenMonthChallengeDays == null) "None" else "$sevenMonthChallengeDays days",
                "Leagues" to "${leagues?.stringValue ?: "None"}",
                "Duels" to "${duels?.toString() ?: "None"}",
                "Arena" to arenaDay,
            ).forEach { pair ->
                it.putAttribute(pair.first, pair.second)
            }
        }
}
