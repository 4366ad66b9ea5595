/*
 * Describes a reminder in an older single-class form, kept for migrating stored data. Each
 * reminder has a type, an enabled flag, a time of day as hours and minutes, and an optional
 * message. Each ReminderType carries an integer value, and getTypeByValue maps a stored value back
 * to its type.
 */
package com.zenveria.seven.service.notifications.reminder

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
@Deprecated(
    "Replaced by Reminder sealed class that is subclassed per unique reminder. Retained for migration purposes. See" +
        " OldReminderPersistence on when to delete")
class OldReminder(
    val type: ReminderType,
    @field:SerializedName("enabled") var isEnabled: Boolean,
    var hours: Int,
    var minutes: Int,
    var message: String?
) {
    enum class ReminderType(val value: Int) {
        DAY_CHANGED(1),
        PAUSE_DAYS(2),
        PLAN_WORKOUT(3),
        LIVE_SESSION(4),
        LIVE_SESSION_STARTING(5);

        /**
         * DAY_CHANGED reaches the else branch and reports "Unknown".
         */
        fun getAnalyticsValue(): String = when (this) {
            PAUSE_DAYS -> "Pause days"
            PLAN_WORKOUT -> "Lazy reminder"
            LIVE_SESSION, LIVE_SESSION_STARTING -> "Live Session"
            else -> "Unknown"
        }

        /**
         * All five constants are listed, so no else branch is needed, and a new constant must be
         * added here before the code compiles.
         */
        fun isRepeated(): Boolean = when (this) {
            DAY_CHANGED, PAUSE_DAYS, PLAN_WORKOUT -> true
            LIVE_SESSION, LIVE_SESSION_STARTING -> false
        }
    }

    companion object {
        @JvmStatic
        fun getTypeByValue(valueType: Int): ReminderType? {
            for (type in ReminderType.values()) {
                if (type.value == valueType) {
                    return type
                }
            }
            // A value that matches no type yields null rather than an exception.
            return null
        }
    }
}
