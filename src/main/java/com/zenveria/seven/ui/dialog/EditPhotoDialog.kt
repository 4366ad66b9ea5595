/*
 * Shows the edit-photo choices as a list inside a Material alert dialog. Tapping a choice plays a
 * tap sound, passes the choice to the caller's listener and then dismisses the dialog. Each time
 * the dialog is shown, a separate dialog sound plays.
 */
package com.zenveria.seven.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class EditPhotoDialog(
    private val itemsList: List<EditPhotoItem>,
    private val onItemClicked: EditPhotoItemClickListener
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = View.inflate(context, R.layout.dialog_edit_photo, null)
        // Wraps the caller's listener so that the sound and the dismissal happen here for every
        // choice.
        val adapter = EditPhotoAdapter(itemsList, object : EditPhotoItemClickListener {
            override fun onEditPhotoItemClick(editPhotoItemClicked: EditPhotoItem) {
                SoundManager.getInstance().playTapSound()
                onItemClicked.onEditPhotoItemClick(editPhotoItemClicked)
                // Runs after the caller's callback; the safe call skips dismissal when no dialog
                // is attached.
                dialog?.dismiss()
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        return MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .create()
            .apply {
                // Fires each time the dialog is shown, not only the first time.
                setOnShowListener { di -> onDialogShown(di) }
            }
    }


    companion object {
        private fun onDialogShown(di: DialogInterface) {
            SoundManager.getInstance().playDialogSound()
        }
    }
}
