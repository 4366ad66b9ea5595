package com.zenveria.seven.service.notifications.reminder

import android.content.Context

/*
SundayTipReminder: The reminder that shows the Sunday tip.
 */
class SundayTipReminder(context: Context) : Reminder(context)
