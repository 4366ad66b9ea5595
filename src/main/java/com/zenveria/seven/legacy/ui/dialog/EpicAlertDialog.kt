package com.zenveria.seven.legacy.ui.dialog

import android.content.Context
import android.content.DialogInterface
import com.zenveria.seven.R

/**
 * The alert shown when a locked epic workout is tapped; the workout is not opened.
 */
object EpicAlertDialog {
    @JvmStatic
    fun show(context: Context, dismissListener: DialogInterface.OnDismissListener?) {
        ConfirmationDialog.newInstance(context)
            .setTitleText(context.getString(R.string.epic_workout))
            .setPositiveButton(context.getString(R.string.ok))
            .showDialog(dismissListener)
    }
}
