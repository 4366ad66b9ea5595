package com.zenveria.seven.service.notifications.reminder

// The Intent extra used to distinguish between different reminders
internal const val EXTRA_REMINDER_TYPE_VALUE = "com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE"
