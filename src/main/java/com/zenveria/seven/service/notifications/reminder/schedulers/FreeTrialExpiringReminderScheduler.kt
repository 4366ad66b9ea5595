/*
 * Schedules a reminder two days before the free trial ends. No trial end date means no reminder.
 * Once currentDate is past that moment, it turns off the free-trial-expiring reminder setting and
 * returns null.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.SchedulingResult
import android.content.Context
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.notifications.reminder.FreeTrialsExpiringReminder
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.subtractDays
import java.util.Calendar

class FreeTrialExpiringReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar
) : NotificationScheduler {

    override val notification: Reminder = FreeTrialsExpiringReminder(context)

    override fun schedule(): SchedulingResult? {
        val endOfTrial = SubscriptionPurchaseManager.newInstance().endOfTrial
            ?: return null
        // Remind two days before the trial ends
        endOfTrial.subtractDays(2)
        // The comparison uses the already shifted endOfTrial, so this fires once now is within two
        // days of the end.
        if (currentDate.isAfter(endOfTrial)) {
            AppPreferences.getInstance(context).editReminderPreferences {
                isFreeTrialExpiringNotificationsEnabled = false
            }
            return null
        }

        // The null second argument leaves the reminder without a custom title.
        return SchedulingResult(endOfTrial, null)
    }

}
