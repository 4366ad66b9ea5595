/*
 * Picks the next Sunday 19:30 for a tip reminder, provided that Sunday falls more than 14 days
 * after the start of the last workout's day. schedule() builds four consecutive Sundays from
 * currentDate and takes the first one after both that threshold and currentDate. The text comes
 * from a counter in the reminder preferences. When no Sunday qualifies, it logs the candidates and
 * returns null, and without a last workout it returns null at once.
 */
package com.zenveria.seven.legacy.service.notifications.reminder.schedulers

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.notifications.reminder.SundayTipReminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.schedulers.NotificationScheduler
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.getDayOfWeekIndex
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.isSunday
import com.zenveria.seven.util.setAtStartOfDay
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import timber.log.Timber
import java.util.Calendar

class SundayTipReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar,
    private val lastWorkoutDate: Calendar?,
) : NotificationScheduler {
    override val notification = SundayTipReminder(context)

    /**
     * Every Sunday tip uses this fixed time, regardless of the user's workout time.
     */
    private val timeOfSundayNotification = TimeOfDay(hour = 19, minute = 30)

    private fun getAllPossibleTexts(): List<String> {
        return context.resources.getStringArray(R.array.notifications_sunday_tip).toList()
    }

    private fun getNextFourPossibleDates(currentDate: Calendar): List<Calendar> {
        val nextSunday =
            currentDate.copy().apply {
                setHourOfTheDay(timeOfSundayNotification.hour)
                setMinute(timeOfSundayNotification.minute)
                setSecond(0)
            }

        // A non-Sunday date moves forward by eight minus its weekday index; an index of 3, for
        // example, adds 5 days.
        if (!nextSunday.isSunday()) {
            val daysToNextSunday = (8 - nextSunday.getDayOfWeekIndex())
            nextSunday.addDays(daysToNextSunday)
        }

        // Four weekly dates let a Sunday still qualify when the 14-day threshold or currentDate
        // falls after the first one. If today is Sunday after 19:30, the first entry lies in the
        // past and is skipped by getNextValidDate.
        return (0..3).map { timesToAdd ->
            val currentNextSunday = nextSunday.copy()
            currentNextSunday.addDays(7 * timesToAdd)
            currentNextSunday
        }
    }

    private fun getNextValidDate(
        dateList: List<Calendar>,
        lastWorkoutDate: Calendar,
        currentDate: Calendar,
    ): Calendar? {
        val twoWeeksInDays = 14
        // Using the start of the day makes the threshold independent of the hour of the last
        // workout, so any Sunday 19:30 on or after the 14th day passes.
        val dateForCheckingLastWorkout =
            lastWorkoutDate.copy().apply { setAtStartOfDay() }.apply { addDays(twoWeeksInDays) }

        return dateList.firstOrNull { nextDate ->
            // compare with start of the day for the last workout date because
            // next notification has scheduled specific time
            nextDate.isAfter(dateForCheckingLastWorkout) && nextDate.isAfter(currentDate)
        }
    }

    private fun getUniqueTextFromPersistence(): String {
        val prefs = AppPreferences.getInstance(context)
        val posTexts = getAllPossibleTexts()
        val textIndex = prefs.reminderPreferences.sundayTipCounter

        // When the counter has reached the number of texts, it is increased once more and the
        // first text is returned. Otherwise the counter selects a text without being changed here.
        return if (textIndex >= posTexts.size) {
            AppPreferences.getInstance(context).editReminderPreferences {
                increaseSundayTipCounter()
            }
            val resetTextIndex = 0
            posTexts[resetTextIndex]
        } else {
            posTexts[textIndex]
        }
    }

    override fun schedule(): SchedulingResult? {
        if (lastWorkoutDate == null) return null
        val dateList = getNextFourPossibleDates(currentDate)
        val nextTimeSchedule = getNextValidDate(dateList, lastWorkoutDate, currentDate)
        // A null result means none of the four Sundays passed both checks; the list is logged to
        // show which dates were tried.
        if (nextTimeSchedule == null) {
            Timber.e("Sunday tip scheduling failed. Following sundays were considered: $dateList")
            return null
        }
        val textToBeShown = getUniqueTextFromPersistence()
        return SchedulingResult(nextTimeSchedule, textToBeShown)
    }
}
