/*
 * A mutable hour and minute pair with a zero-padded HH:mm formatter, a factory that reads the
 * current local time, and a morning check.
 */
package com.zenveria.seven.service.notifications.reminder

import com.zenveria.seven.util.getHourOfTheDay
import com.zenveria.seven.util.getMinute
import java.util.Calendar

class TimeOfDay(
    var hour: Int,
    var minute: Int,
) {
    fun formattedForNotificationText(): String = String.format("%02d:%02d", hour, minute)

    companion object {
        fun now(): TimeOfDay {
            val now = Calendar.getInstance()
            return TimeOfDay(now.getHourOfTheDay(), now.getMinute())
        }
    }

    /**
     * Exactly 12:00 counts as morning, but 12:01 does not.
     */
    val isMorning: Boolean
        get() = hour < 12 || hour == 12 && minute == 0
}
