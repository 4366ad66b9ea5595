/*
 * Carries one scheduler's output: the alarm time and optional text stored for that notification.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import java.util.Calendar

data class SchedulingResult(
    val notificationDate: Calendar,
    val notificationContentText: String? = null
)
