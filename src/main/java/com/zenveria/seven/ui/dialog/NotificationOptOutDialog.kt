/*
 * Asks the user to confirm stopping workout reminders and turns them off on confirmation. The
 * confirm button calls turnOffNotifications, which writes the preference, shows a success toast
 * and sends an analytics event, in that order.
 */
package com.zenveria.seven.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.OptedOutOfWorkoutReminders
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType

object NotificationOptOutDialog {

    private fun turnOffNotifications(context: Context, view: View) {
        // Sets only the workout reminder flag to false through the reminder-preferences editor,
        // and leaves the other reminder settings untouched here.
        AppPreferences.getInstance(context).editReminderPreferences {
            isWorkoutNotificationsEnabled = false
        }

        SevenToast.newInstance(context).setType(SevenToastType.TOAST_SUCCESS_INFO)
            .setTitle(context.getString(R.string.notifications_turned_off))
            .setSubtitle(context.getString(R.string.notifications_turn_on_description))
            .show()

        AnalyticsController.getInstance().sendEvent(OptedOutOfWorkoutReminders())
    }

    @JvmStatic
    fun show(context: Context) {
        // The other notification dialogs pass cancel-button text in the slot where this one passes
        // null, and this one gives no dismiss listener to showDialog.
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentViewWithSevenButtonAndCancelButton(
                ContextCompat.getDrawable(context, R.drawable.alert_notifications),
                context.getString(R.string.turn_off_notifications),
                context.getString(R.string.opt_out_workout_reminders_dialog_text),
                context.getString(R.string.turn_off),
                null,
                { view -> turnOffNotifications(context, view) }
            ).showDialog()
    }

}
