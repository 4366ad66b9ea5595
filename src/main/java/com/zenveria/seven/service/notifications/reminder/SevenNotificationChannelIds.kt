/*
 * Constant channel ID strings; SevenNotificationChannel.channelId maps each channel to one.
 */
package com.zenveria.seven.service.notifications.reminder

object SevenNotificationChannelIds {
    const val REMINDERS_CHANNEL = "RemindersId"
}
