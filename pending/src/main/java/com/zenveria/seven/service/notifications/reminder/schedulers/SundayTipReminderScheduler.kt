package com.zenveria.seven.service.notifications.reminder.schedulers

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.SundayTipReminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.util.Log
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.getDayOfWeekIndex
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.isSunday
import com.zenveria.seven.util.setAtStartOfDay
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import java.util.Calendar

class SundayTipReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar,
    private val lastWorkoutDate: Calendar?,
) : NotificationScheduler {
    /**
     * Local time; seconds are zeroed when it is applied.
     */
    private val timeOfSundayNotification = TimeOfDay(19, 30)
    override val notification: Reminder = SundayTipReminder(context)

    private fun getAllPossibleTexts(): List<String> {
        val array = context.resources.getStringArray(R.array.notifications_sunday_tip)
        return array.toList()
    }

    /**
     * Sunday tip notification dates are calculated as:
     * 1. Set up the first upcoming Sunday at 19:30.
     * 2. Collect the following Sundays (in total 4).
     */
    private fun getNextFourPossibleDates(currentDate: Calendar): List<Calendar> {
        val firstUpcomingSunday = currentDate.copy().apply {
            setHourOfTheDay(timeOfSundayNotification.hour)
            setMinute(timeOfSundayNotification.minute)
            setSecond(0)
            // On a Sunday the date stays today even if 19:30 has already passed; getNextValidDate
            // then skips it through the currentDate check.
            if (!isSunday()) addDays(8 - getDayOfWeekIndex())
        }
        // Four consecutive weekly dates. If none of them passes the checks in getNextValidDate,
        // schedule() logs and returns null.
        return (0..<4).map { week ->
            firstUpcomingSunday.copy().apply {
                addDays(week * 7)
            }
        }
    }

    /**
     * Return the first day from a list. A valid notification date should fulfil following conditions:
     * 1. It's after the start of the day 2 weeks after the date of last completed workout.
     * 2. It's after the current date.
     */
    private fun getNextValidDate(
        dateList: List<Calendar>,
        lastWorkoutDate: Calendar,
        currentDate: Calendar,
    ): Calendar? {
        // The threshold starts at midnight, so the workout's time of day doesn't matter. For
        // example, a workout on Wednesday at 22:00 gives a threshold of Wednesday two weeks later
        // at 00:00. The first Sunday after that at 19:30 qualifies.
        val minimalDateFromLastWorkout = lastWorkoutDate.copy().apply {
            setAtStartOfDay()
            addDays(14)
        }
        return dateList.firstOrNull { date ->
            date.isAfter(minimalDateFromLastWorkout) && date.isAfter(currentDate)
        }
    }

    /**
     * Returns the text at the stored counter. When the counter has gone past the last text,
     * the counter is increased and the first text is returned.
     */
    private fun getUniqueTextFromPersistence(): String {
        val allPossibleTexts = getAllPossibleTexts()
        var sundayTipCounter = AppPreferences.getInstance(context).reminderPreferences.sundayTipCounter
        // Once the counter reaches the number of texts, index 0 is used and the counter is
        // increased instead of being read as an index. The array must not be empty, or the lookup
        // of index 0 throws.
        if (sundayTipCounter >= allPossibleTexts.size) {
            AppPreferences.getInstance(context).editReminderPreferences {
                increaseSundayTipCounter()
            }
            sundayTipCounter = 0
        }
        return allPossibleTexts[sundayTipCounter]
    }

    override fun schedule(): SchedulingResult? {
        // With no recorded workout, no tip is scheduled.
        lastWorkoutDate ?: return null
        val nextFourPossibleSundays = getNextFourPossibleDates(currentDate)
        val nextValidSunday = getNextValidDate(nextFourPossibleSundays, lastWorkoutDate, currentDate)
        if (nextValidSunday == null) {
            Log.e(
                SundayTipReminderScheduler::class.java.simpleName,
                "Sunday tip scheduling failed. " +
                        "Following sundays were considered: $nextFourPossibleSundays",
            )
            return null
        }
        // The text is looked up only after a valid date is found, so a failed scheduling never
        // touches the stored counter.
        return SchedulingResult(nextValidSunday, getUniqueTextFromPersistence())
    }
}
