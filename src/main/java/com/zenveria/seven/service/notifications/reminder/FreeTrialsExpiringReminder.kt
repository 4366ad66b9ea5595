/*
 * Posts the free-trial-expiring reminder, whose text formats the fixed number 2 into the
 * free_trial_expiring_reminder_content string.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context

import com.zenveria.seven.R

class FreeTrialsExpiringReminder(context: Context) : Reminder(context){
    override fun getContentTextString(): String {
        return context.getString(R.string.free_trial_expiring_reminder_content, 2)
    }
}
