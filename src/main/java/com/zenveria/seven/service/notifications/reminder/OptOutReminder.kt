/*
 * Reminder whose text is the fixed notification_opt_out string instead of the preference-derived
 * default text.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context

import com.zenveria.seven.R

class OptOutReminder(context: Context) : Reminder(context) {
    override fun getContentTextString(): String {
        return context.getString(R.string.notification_opt_out)
    }
}
