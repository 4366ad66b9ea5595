/*
 * Primary workout reminder with fixed got_seven_minutes text and a snooze button.
 * getNotificationBuilder takes the base builder and adds one action that broadcasts to
 * SnoozeReceiver, carrying this reminder's id. sendNotification clears the saved primary workout
 * snooze before posting through the base class.
 */
package com.zenveria.seven.service.notifications.reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.os.BuildCompat

import com.zenveria.seven.R
import com.zenveria.seven.service.broadcastReceivers.SnoozeReceiver

class PrimaryWorkoutReminder(context: Context) : Reminder(context) {

    companion object {
        const val SNOOZE_HOURS = 1
    }

    override fun getContentTextString(): String {
        return context.getString(R.string.got_seven_minutes)
    }

    override fun getNotificationBuilder(): NotificationCompat.Builder {
        // Snooze taps are delivered to SnoozeReceiver, with the extra holding this reminder's
        // notificationId (8000).
        val intent = Intent(context, SnoozeReceiver::class.java)
        intent.putExtra("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", notificationId)
        // The request code is notificationId, which keeps this PendingIntent apart from other
        // reminders' intents. Android 12 and later require an explicit mutability flag, so
        // FLAG_IMMUTABLE is added only there.
        val intentPending: PendingIntent = if (BuildCompat.isAtLeastS()) {
            PendingIntent.getBroadcast(
                context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Starts from the fully configured base builder, so the title, channel, sound and tap
        // intent are unchanged and only the snooze action is added.
        return super.getNotificationBuilder()
            .addAction(
                NotificationCompat.Action(
                    null,
                    context.getString(R.string.reminder_snooze),
                    intentPending
                )
            )
    }

    override fun sendNotification() {
        // Resets the stored snooze state every time this reminder is actually posted.
        appPreferences.clearPrimaryWorkoutSnooze()
        // Send notification as usual.
        super.sendNotification()
    }
}
