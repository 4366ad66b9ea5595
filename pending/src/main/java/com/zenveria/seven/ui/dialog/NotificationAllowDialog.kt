package com.zenveria.seven.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R

object NotificationAllowDialog {

    @JvmStatic
    fun show(
        context: Context,
        confirmListener: View.OnClickListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // The caller decides what Allow does. dismissListener is handed to showDialog so the
        // caller hears when the dialog closes.
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentViewWithSevenButtonAndCancelButton(
                headerDrawable = ContextCompat.getDrawable(context, R.drawable.alert_notifications),
                title = context.getString(R.string.allow_notification),
                subtitle = context.getString(R.string.remind_next_workout),
                buttonText = context.getString(R.string.allow),
                cancelButtonText = context.getString(R.string.not_now),
                confirmListener = confirmListener
            ).showDialog(dismissListener)
    }

}
