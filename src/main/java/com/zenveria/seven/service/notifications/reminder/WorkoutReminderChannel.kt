/*
 * Defines the reminders notification channel: named Reminders, with no description, default
 * importance and the bundled notification raw resource as its sound.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context
import com.zenveria.seven.R

class WorkoutReminderChannel(context: Context) : SevenNotificationChannel(context) {

    override val channelName: String
        get() = "Reminders"

    override val channelDescription: String?
        get() = null

    override val channelImportance: NotificationImportance
        get() = NotificationImportance.Default

    override val soundUri: Int
        get() = R.raw.notification


}
