/*
 * Schedules the opt-out reminder for 20:30 on the fourteenth day after lastWorkoutDate. It returns
 * null when there is no last workout or when that moment has already passed relative to
 * currentDate.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.service.notifications.reminder.OptOutReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import java.util.Calendar

class OptOutReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar,
    private val lastWorkoutDate: Calendar?
) : NotificationScheduler {

    /**
     * Fixed trigger time of 20:30 for every opt-out reminder.
     */
    private val timeOfOptOutNotification = TimeOfDay(20, 30)

    override val notification: Reminder = OptOutReminder(context)

    override fun schedule(): SchedulingResult? {
        // Only schedule notification if a workout has been done on a certain day
        if (lastWorkoutDate == null) {
            return null
        }
        // Example: a last workout at 07:00 on some day gives a trigger at 20:30:00 fourteen days
        // later. Setting the time before adding days gives the same result as the other order.
        val triggerDate = lastWorkoutDate.copy().apply {
            setHourOfTheDay(timeOfOptOutNotification.hour)
            setMinute(timeOfOptOutNotification.minute)
            setSecond(0)
            addDays(14)
        }

        // We don't schedule notifications in the past...
        if (currentDate.isAfter(triggerDate)) {
            return null
        }

        return SchedulingResult(triggerDate)
    }

}
