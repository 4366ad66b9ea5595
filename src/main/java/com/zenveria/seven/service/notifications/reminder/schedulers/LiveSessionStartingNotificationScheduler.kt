/*
 * Schedules the live-session-starting reminder exactly one minute before workoutDate, working on a
 * copy so workoutDate is not shifted. It gives no title and never returns null.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.service.notifications.reminder.LiveSessionStartingReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.subtractMinutes
import java.util.Calendar

class LiveSessionStartingNotificationScheduler(
    override val context: Context,
    private val workoutDate: Calendar
) : NotificationScheduler {

    override val notification: Reminder = LiveSessionStartingReminder(context)

    override fun schedule(): SchedulingResult? {
        val calendar = workoutDate.copy().apply {
            subtractMinutes(1)
        }
        return SchedulingResult(calendar)
    }

}
