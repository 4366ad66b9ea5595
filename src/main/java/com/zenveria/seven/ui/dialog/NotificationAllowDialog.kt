/*
 * Builds and shows a confirmation dialog asking the user to allow notifications, with an icon,
 * title, text, an allow button and a not-now button. The caller's confirmListener is handed to the
 * allow button and dismissListener to showDialog, and both default to null.
 */
package com.zenveria.seven.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog

object NotificationAllowDialog {

    @JvmStatic
    fun show(
        context: Context,
        confirmListener: View.OnClickListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentViewWithSevenButtonAndCancelButton(
                ContextCompat.getDrawable(context, R.drawable.alert_notifications),
                context.getString(R.string.allow_notification),
                context.getString(R.string.remind_next_workout),
                context.getString(R.string.allow),
                context.getString(R.string.not_now),
                confirmListener
            ).showDialog(dismissListener)
    }

}
