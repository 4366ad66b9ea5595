/*
 * Picks the next moment for the main workout reminder. A snoozed reminder with a set trigger time
 * wins outright. Otherwise it builds candidate dates from the saved workout time of day and the
 * weekly plan, then takes the first one that is later than currentDate and not on the same
 * calendar day as lastWorkoutDate.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import android.content.Context
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.WeekPlan
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.getDayOfWeekIndex
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import java.util.Calendar

class PrimaryWorkoutReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar,
    private val lastWorkoutDate: Calendar?
) : NotificationScheduler {

    override val notification: Reminder = PrimaryWorkoutReminder(context)

    private fun getAllWorkoutDatesForNextEightDays(
        currentDate: Calendar,
        workoutTime: TimeOfDay,
        weekPlan: WeekPlan
    ): List<Calendar> {
        // Each index of rotatedArray is used below as a number of days after currentDate.
        val startWeekday = currentDate.getDayOfWeekIndex() - 1
        val rotatedArray = weekPlan.shiftLeftBy(startWeekday)
        // filter keeps indices in ascending order, so the dates come out earliest first.
        val trueIndicesList = rotatedArray.indices.filter { rotatedArray[it] }
        val futureDates = trueIndicesList.map { daysLater ->
            currentDate.copy().apply {
                addDays(daysLater)
                // Every candidate takes the saved hour and minute with seconds set to zero, so the
                // only difference between candidates is the day.
                setHourOfTheDay(workoutTime.hour)
                setMinute(workoutTime.minute)
                setSecond(0)
            }
        }.toList()
        // When index 0 (today) is a plan day, the same weekday a week later is added as a backup,
        // because today's slot may already have passed or may be the day of the last workout.
        // Example: plan days Mon and Thu on a Monday give offsets 0 and 3, plus 7.
        return if (rotatedArray[0]) {
            futureDates.plus(
                currentDate.copy().apply {
                    addDays(7)
                    setHourOfTheDay(workoutTime.hour)
                    setMinute(workoutTime.minute)
                    setSecond(0)
                }
            )
        } else {
            futureDates
        }
    }

    override fun schedule(): SchedulingResult? {
        val appPreferences = AppPreferences.getInstance(context)

        val snoozeStatus = appPreferences.primaryWorkoutSnoozeStatus
        // A snooze takes precedence over the plan; snoozed with no trigger time falls through to
        // normal planning.
        if(snoozeStatus.isSnoozed() && snoozeStatus.triggerTime != null) {
            return SchedulingResult(snoozeStatus.triggerTime)
        }

        val reminderPreferences = appPreferences.reminderPreferences
        val primaryWorkoutTimeOfDay = reminderPreferences.workoutTimeOfTheDay
        val weekPlan = WeekPlan.fromPlanDaysUtilsMap(appPreferences.getWSConfig().planDays)
        val futureDatesList = getAllWorkoutDatesForNextEightDays(
            currentDate,
            primaryWorkoutTimeOfDay,
            weekPlan
        )
        // Returns null when no candidate passes, for example an empty week plan. Comparing both
        // DAY_OF_YEAR and YEAR keeps the same day number in another year from counting as a match.
        val date = futureDatesList.firstOrNull { date ->
            val lastWorkoutDate = this@PrimaryWorkoutReminderScheduler.lastWorkoutDate
            val triggerDateLaterThanNow = isAfter(date, currentDate)
            if(lastWorkoutDate != null) {
                (triggerDateLaterThanNow &&
                        // Make sure that we do not schedule a reminder on the same day as
                        // the last workout
                        (date[Calendar.DAY_OF_YEAR] != lastWorkoutDate[Calendar.DAY_OF_YEAR] ||
                                date[Calendar.YEAR] != lastWorkoutDate[Calendar.YEAR]))
            } else {
                triggerDateLaterThanNow
            }
        } ?: return null
        return SchedulingResult(date)
    }

}
