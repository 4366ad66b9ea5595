/*
 * Live-session-starting reminder whose text formats a fixed 60 into the
 * seconds_until_your_live_session string and appends an alarm clock emoji.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context

import com.zenveria.seven.R

class LiveSessionStartingReminder(context: Context) : Reminder(context) {
    override fun getContentTextString(): String {
        val timeLeft = 60
        return context.getString(
            R.string.seconds_until_your_live_session,
            timeLeft
        ) + " ⏰"
    }
}
