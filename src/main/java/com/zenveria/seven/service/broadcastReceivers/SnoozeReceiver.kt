/*
 * Handles the snooze action on a reminder notification. It resolves the reminder from the intent
 * extra and cancels its notification. For the primary workout reminder it also stores a snooze
 * status one hour ahead in preferences. All reminders are then rescheduled, but only when the
 * intent has extras and the reminder resolves.
 */
package com.zenveria.seven.service.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutSnoozeStatus
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.util.addHours

import java.util.Calendar

class SnoozeReceiver : BroadcastReceiver() {
    val tag: String? = SnoozeReceiver::class.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        intent.extras?.getInt("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE")?.let { it ->
            Reminder.getRefreshNotificationById(it, context) ?.apply {
                cancelNotification()
                if (this is PrimaryWorkoutReminder){
                    // The snooze time is now moved on by addHours(1), e.g. a snooze at 14:20 gives
                    // 15:20.
                    val snoozeTime = Calendar.getInstance().apply {
                        addHours(1)
                    }
                    // set snooze time
                    Log.d(tag, "Primary workout snoozed until: ${snoozeTime.time}")
                    // The status is saved before the reschedule call below runs.
                    AppPreferences.getInstance(context).setPrimaryWorkoutSnoozeStatus(PrimaryWorkoutSnoozeStatus.triggerAt(snoozeTime))
                }
                // reschedule all reminders
                ReminderScheduler.getInstance(context).rescheduleAllReminders()
            }
        }
    }
}
