/*
 * Adds nothing to Reminder, which supplies its id, title, channel and text.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context

class LiveSessionReminder(context: Context) : Reminder(context)
