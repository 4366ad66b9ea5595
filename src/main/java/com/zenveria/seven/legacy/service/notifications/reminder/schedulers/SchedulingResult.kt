/*
 * Holds when a notification fires and optional text to store for it.
 */
package com.zenveria.seven.legacy.service.notifications.reminder.schedulers

import java.util.Calendar

data class SchedulingResult(
    val notificationDate: Calendar,
    val notificationContentText: String? = null
)
