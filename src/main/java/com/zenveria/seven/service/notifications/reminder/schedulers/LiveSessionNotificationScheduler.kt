/*
 * Schedules a live session reminder minutesBefore minutes ahead of workoutDate. The title is a
 * plural resource chosen by that count.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.service.notifications.reminder.LiveSessionReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.subtractMinutes
import java.util.Calendar

class LiveSessionNotificationScheduler(
    override val context: Context,
    private val workoutDate: Calendar,
    private val minutesBefore: Int
) : NotificationScheduler {

    override val notification: Reminder = LiveSessionReminder(context)

    override fun schedule(): SchedulingResult? {
        // Works on copy() rather than workoutDate itself, so the caller's workout time is left
        // unchanged.
        val calendar = workoutDate.copy().apply {
            subtractMinutes(minutesBefore)
        }
        // With a count of 1 the plural string is fetched without format arguments. Any other
        // count, e.g. 15, is passed both as the plural quantity and as the value formatted into
        // the text.
        val title = if (minutesBefore == 1) {
            context.resources.getQuantityString(R.plurals.live_session_reminder, minutesBefore)
        } else {
            context.resources.getQuantityString(
                R.plurals.live_session_reminder,
                minutesBefore,
                minutesBefore
            )
        }

        return SchedulingResult(calendar, title)
    }

}
