package com.zenveria.seven.service.notifications.reminder.schedulers

import java.util.Calendar

/**
 * A null notificationContentText leaves the stored text for that reminder unchanged.
 */
data class SchedulingResult(
    val notificationDate: Calendar,
    val notificationContentText: String? = null
)
