/*
 * Holds the editable text for the reminder types whose text is stored, one mutable field per type,
 * seeded from app resources and then read or replaced by reminder type. getStringForType and
 * setString share the same mapping from a Reminder subclass to a field. Primary workout, opt-out
 * and live-session-starting reminders have no field, so both methods throw
 * IllegalArgumentException for them.
 */
package com.zenveria.seven.service.notifications.reminder

import android.content.Context
import com.zenveria.seven.R

data class ReminderStringPersistence (
    var secondaryWorkoutString: String, var sundayTipString: String, var pauseDaysString: String, var liveSessionString: String, var freeTrialsString: String
) {
    companion object {
        /**
         * The defaults are the first entry of the secondary workout and Sunday tip string arrays,
         * the pause days string, the live session plural for quantity 1 and the free trial title.
         * first() throws if either array resource is empty.
         */
        fun withDefaultStrings(context: Context): ReminderStringPersistence {
            return ReminderStringPersistence(
                secondaryWorkoutString = context.resources.getStringArray(R.array.notifications_secondary_base).first(),
                sundayTipString = context.resources.getStringArray(R.array.notifications_sunday_tip).first(),
                pauseDaysString = context.getString(R.string.pause_days_last),
                liveSessionString = context.resources.getQuantityString(R.plurals.live_session_reminder, 1),
                freeTrialsString = context.getString(R.string.free_trial_expiring_reminder_title),
            )
        }
    }

    fun getStringForType(type: Reminder): String {
        // This when is an expression with no else branch, so every Reminder subtype must appear
        // here, and setString needs the same branch.
        return when (type) {
            is SecondaryWorkoutReminder -> this.secondaryWorkoutString
            is SundayTipReminder -> this.sundayTipString
            is PauseDaysReminder -> this.pauseDaysString
            is LiveSessionReminder -> this.liveSessionString
            is PrimaryWorkoutReminder, is OptOutReminder, is LiveSessionStartingReminder -> throw IllegalArgumentException("Notification type: ${type::class.java.simpleName} does not save the text on shared preferences")
            is FreeTrialsExpiringReminder -> this.freeTrialsString
        }
    }

    fun setString(type: Reminder, newString: String) {
        when(type) {
            is SecondaryWorkoutReminder -> this.secondaryWorkoutString = newString
            is SundayTipReminder -> this.sundayTipString = newString
            is PauseDaysReminder -> this.pauseDaysString = newString
            is LiveSessionReminder -> this.liveSessionString = newString
            is PrimaryWorkoutReminder, is OptOutReminder, is LiveSessionStartingReminder -> throw IllegalArgumentException("Notification type: ${type::class.java.simpleName} does not save the text on shared preferences")
            is FreeTrialsExpiringReminder -> this.freeTrialsString = newString
        }
    }

}
