/*
 * Shows a confirmation dialog telling the user that notifications are off, whose open-settings
 * button runs openNotificationSettings and whose other button reads close.
 */
package com.zenveria.seven.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog

object NotificationMissingDialog {

    private fun openNotificationSettings(context: Context, view: View) {
        // The per-app notification settings action exists only from API 26, so on older versions
        // the button launches nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Names this app's package so that settings opens this app's own notification page.
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent);
        }
    }

    @JvmStatic
    fun show(
        context: Context,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // The dismiss listener, null by default, is passed straight to showDialog.
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentViewWithSevenButtonAndCancelButton(
                ContextCompat.getDrawable(context, R.drawable.icon_plan_notification_bell),
                context.getString(R.string.missing_notification),
                context.getString(R.string.notifications_turn_on_description),
                context.getString(R.string.open_settings),
                context.getString(R.string.close),
                { view -> openNotificationSettings(context, view) }
            ).showDialog(dismissListener)
    }

}
