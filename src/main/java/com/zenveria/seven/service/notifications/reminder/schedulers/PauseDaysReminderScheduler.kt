/*
 * Schedules a reminder while the current challenge is paused. It counts how many pause days are
 * left to find when the pause runs out, at 09:00. It then offers three reminder moments: 7, 3 and
 * 1 days before that point. The earliest one still after currentDate is chosen, and its position
 * picks the message text. There is no reminder without a cached profile or progression, when the
 * challenge is not paused, or when all three moments are past.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.PauseDaysReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import com.zenveria.seven.util.subtractDays
import java.util.Calendar

class PauseDaysReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar
) : NotificationScheduler {

    private val timeOfPauseDaysNotification = TimeOfDay(9, 0)

    override val notification: Reminder = PauseDaysReminder(context)

    /**
     * Example: with 10 days left, the pause ends 10 days ahead at 09:00, and the candidates fall
     * 3, 7 and 9 days ahead, in that order.
     */
    private fun getTheThreePossibleNotificationDates(currentDate: Calendar, daysLeft: Int): List<Calendar> {
        val firstThreeDays = currentDate.copy().apply {
            addDays(daysLeft)
            setHourOfTheDay(timeOfPauseDaysNotification.hour)
            setMinute(timeOfPauseDaysNotification.minute)
            setSecond(0)
        }

        // The order 7, 3, 1 makes the list earliest first, which the index lookup and the message
        // choice in schedule() both rely on.
        return listOf(7, 3, 1).map {
            firstThreeDays.copy().apply { subtractDays(it) }
        }
    }

    override fun schedule(): SchedulingResult? {
        val profile = AppPreferences.getInstance(context).getMyCachedProfile(false)
            ?: return null

        val progression = profile.progression
            ?: return null
        if(!progression.isCurrentChallengePaused()) {
            return null
        }

        val numPauseDaysLeftDynamic = progression.numPauseDaysLeftDynamic
        val possibleDates = getTheThreePossibleNotificationDates(currentDate, numPauseDaysLeftDynamic)

        // Example: with 5 days left, the 7-days-before moment lies in the past, so index 1 is
        // chosen and the text reports 3 days left.
        var index = possibleDates.indexOfFirst { item ->
            item.isAfter(currentDate)
        }
        if (index == -1) {
            return null
        }

        val description: String
        // Index 0 reports 7 days left, index 1 reports 3, and index 2 uses the last-day text; the
        // list has three entries, so the index never exceeds 2.
        when (index) {
            0 -> {
                description = context.getString(
                    R.string.pause_days_left_num,
                    7
                )
            }
            1 -> {
                description = context.getString(
                    R.string.pause_days_left_num,
                    3
                )
            }
            2 -> {
                description = context.getString(
                    R.string.pause_days_last
                )
            }
            else -> {
                return null
            }
        }
        return SchedulingResult(possibleDates[index], description)
    }

}
