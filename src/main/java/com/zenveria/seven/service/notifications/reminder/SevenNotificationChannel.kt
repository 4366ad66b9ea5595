/*
 * Describes the app's Android notification channels. Each subclass supplies a sound, name,
 * description and importance, and initializeNotificationChannel turns these into a platform
 * channel registered with the NotificationManager. channelId maps each subclass to its fixed ID
 * string, and getAllNotificationChannels lists the channels to create.
 */
package com.zenveria.seven.service.notifications.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RawRes
import com.zenveria.seven.util.AndroidUtils

/**
 * A class to define a notification channel. The reason this is different to [SevenNotificationChannelIds] is because it contains more info than just an ID.
 */
sealed class SevenNotificationChannel(val context: Context) {
    /**
     * This is a raw resource ID, not a URI; it is converted with AndroidUtils.getRawResourceUri
     * when the channel is built.
     */
    @get:RawRes abstract val soundUri: Int
    abstract val channelName: String
    abstract val channelDescription: String?
    abstract val channelImportance: NotificationImportance

    val channelId get() = when (this) {
        is WorkoutReminderChannel -> SevenNotificationChannelIds.REMINDERS_CHANNEL
    }

    /**
     * Create the notification channel
     */
    fun initializeNotificationChannel(notificationManager: NotificationManager) {
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = channelImportance.value
            val remindersChannel = NotificationChannel(channelId, channelName, importance)
            remindersChannel.enableLights(true)
            remindersChannel.enableVibration(true)
            remindersChannel.setSound(AndroidUtils.getRawResourceUri(context, soundUri), AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build())
            remindersChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            remindersChannel.description = channelDescription
            // If a channel with this ID already exists, Android updates only its name and
            // description, so changed sound, lights, vibration or importance do not reach existing
            // installs.
            notificationManager.createNotificationChannel(remindersChannel)
        }
    }

    companion object {
        fun getAllNotificationChannels(context: Context): List<SevenNotificationChannel> {
            return listOf(
                WorkoutReminderChannel(context)
            )
        }
    }
}
