/*
 * Works out when the primary workout reminder should next fire. An active snooze that has a
 * trigger time wins outright. Otherwise the week plan is turned into dated workout slots starting
 * from today, each at the configured workout time with seconds set to zero. The first slot
 * strictly after the current date whose calendar day differs from the last workout's day is
 * returned. If no slot qualifies, no result is returned.
 */
package com.zenveria.seven.legacy.service.notifications.reminder.schedulers

import android.content.Context

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.WeekPlan
import com.zenveria.seven.service.notifications.reminder.schedulers.NotificationScheduler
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

    /**
     * The rotated plan is read so that index i means i days after currentDate. For example, if
     * index 3 is true, the slot is currentDate plus 3 days at the workout hour and minute. The
     * list stays in ascending date order, so the caller's firstOrNull picks the earliest slot.
     */
    private fun getAllWorkoutDatesForNextEightDays(
            currentDate: Calendar,
            workoutTime: TimeOfDay,
            weekPlan: WeekPlan
    ): List<Calendar> {
        val normalizedWeekPlan = weekPlan.shiftLeftBy(currentDate.getDayOfWeekIndex() - 1)
        return normalizedWeekPlan
            .indices
            .filter { normalizedWeekPlan[it] }
            .map {
                currentDate.copy().apply {
                    addDays(it)
                    setHourOfTheDay(workoutTime.hour)
                    setMinute(workoutTime.minute)
                    setSecond(0)
                }
            }
            .toList()
            .let {
                // If today is a workout day, also add the same day next week, giving up to 8 dates.
                if (normalizedWeekPlan[0]) {
                    // This next-week slot is a fallback for when today's slot has already passed
                    // or today was the last workout day, and today is the only planned day.
                    val nextWeek = currentDate.copy().apply {
                        addDays(7)
                        setHourOfTheDay(workoutTime.hour)
                        setMinute(workoutTime.minute)
                        setSecond(0)
                    }
                    it + nextWeek
                } else {
                    it
                }
            }
    }

    /**
     * Returns null when no candidate slot qualifies, which leaves this reminder unscheduled.
     */
    override fun schedule(): SchedulingResult? {
        val sharedPreferences = AppPreferences.getInstance(context)
        val primaryWorkoutSnoozeStatus = sharedPreferences.primaryWorkoutSnoozeStatus
        val snoozeTriggerTime = primaryWorkoutSnoozeStatus.triggerTime

        // If the user has snoozed the notification, preserve that snooze time.
        if (primaryWorkoutSnoozeStatus.isSnoozed && snoozeTriggerTime != null) {
            return SchedulingResult(notificationDate = snoozeTriggerTime)
        }

        val remainders = sharedPreferences.reminderPreferences
        val remaindersTime = remainders.workoutTimeOfTheDay
        val weekPlan = WeekPlan.fromPlanDaysUtilsMap(sharedPreferences.wsConfig.planDays)

        // Only the day of year and the year are compared, so a workout at any hour blocks every
        // slot on that date. This is always false when lastWorkoutDate is null.
        val sameDayAsLastWorkout: (Calendar) -> Boolean = { d ->
            (lastWorkoutDate != null) && ((d.get(Calendar.DAY_OF_YEAR) == lastWorkoutDate
                .get(Calendar.DAY_OF_YEAR)) && (d.get(Calendar.YEAR) == lastWorkoutDate
                .get(Calendar.YEAR)))
        }

        // Example: Monday is the only workout day, the time is 08:00 and it is now Monday 09:00.
        // Today's slot is not after now, so the next-week Monday slot is chosen.
        val scheduledWorkoutDate = getAllWorkoutDatesForNextEightDays(
                currentDate = currentDate,
                workoutTime = remaindersTime,
                weekPlan = weekPlan
            )
            .firstOrNull { it.isAfter(currentDate) && !sameDayAsLastWorkout(it) }
            ?: return null

        // No content text is given, so the stored notification text is left unchanged.
        return SchedulingResult(scheduledWorkoutDate)
    }
}
