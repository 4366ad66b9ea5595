/*
 * Contract shared by the reminder schedulers: schedule() returns when to fire, or null for no
 * reminder.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.service.notifications.reminder.Reminder

interface NotificationScheduler {
    val context: Context
    val notification: Reminder
    fun schedule(): SchedulingResult?
}
