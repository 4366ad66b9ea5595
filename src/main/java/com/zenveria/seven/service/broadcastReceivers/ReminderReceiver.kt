/*
 * Handles a reminder alarm broadcast. It reads the reminder type from the intent extra, resolves
 * it to a refreshed reminder and posts that reminder's notification. A Sunday tip reminder
 * increases its preference counter before posting, and an opt-out reminder sends an analytics
 * event after posting. All reminders are then rescheduled, even when the intent has no extras or
 * the type resolves to no reminder.
 */
package com.zenveria.seven.service.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.OptOutOfWorkoutRemindersNotificationTriggered
import com.zenveria.seven.service.notifications.reminder.OptOutReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.SundayTipReminder
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without this key still passes 0
        // on to the lookup.
        intent.extras?.getInt("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE")?.let { reminderTypeValue ->

            // send notification
            Reminder.getRefreshNotificationById(reminderTypeValue, context) ?.apply {
                // The counter is increased before the notification goes out, so it counts tips
                // sent rather than tips seen.
                if (this is SundayTipReminder) {
                    AppPreferences.getInstance(context).run {
                        editReminderPreferences {
                            increaseSundayTipCounter()
                        }
                    }
                }
                sendNotification()
                if (this is OptOutReminder) {
                    AnalyticsController.instance.sendEvent(OptOutOfWorkoutRemindersNotificationTriggered())
                }
            }
        }
        // reschedule all reminders
        ReminderScheduler.getInstance(context).rescheduleAllReminders()
    }

}
