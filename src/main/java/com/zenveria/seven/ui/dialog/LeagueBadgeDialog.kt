/*
 * Shows a dialog explaining how league ranking works. It inflates the dialog layout and sets the
 * explanation text on it in code. The dialog adds no buttons of its own.
 */
package com.zenveria.seven.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R

class LeagueBadgeDialog() : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val view: View = inflater.inflate(R.layout.dialog_league_badge, null, false)

        (view.findViewById<View>(R.id.leaguesDescription) as TextView).text =
            getString(R.string.league_ranking_explanation)

        return MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .create()
    }
}
