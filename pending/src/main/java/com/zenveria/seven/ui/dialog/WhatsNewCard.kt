/*
 * Shows a dialog with an image, a title and a description taken from the fragment's arguments.
 * newInstance stores the three values in the arguments bundle under fixed keys. onCreateDialog
 * inflates the layout, reads the same keys back into its views and wraps the view in a Material
 * alert dialog with no buttons.
 */
package com.zenveria.seven.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R

class WhatsNewCard : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
                @DrawableRes imageRes: Int,
                titleText: String,
                descriptionText: String
        ): WhatsNewCard {
            val card = WhatsNewCard()
            // These keys must match the ones read in onCreateDialog exactly, or the views get 0 or
            // null instead of the passed values.
            card.arguments = bundleOf(
                    "imageRes" to imageRes,
                    "titleText" to titleText,
                    "descriptionText" to descriptionText
            )
            return card
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = View.inflate(context, R.layout.dialog_whats_new, null)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val titleView = view.findViewById<TextView>(R.id.title)
        val descriptionView = view.findViewById<TextView>(R.id.description)

        val args = arguments // retrieve the arguments

        // A card built with the plain constructor has no arguments, so its views keep whatever the
        // layout itself sets.
        if (args != null) {
            imageView.setImageResource(args.getInt("imageRes"))
            titleView.text = args.getString("titleText")
            descriptionView.text = args.getString("descriptionText")
        }

        // requireActivity throws if the fragment is not attached to an activity when the dialog is
        // built.
        val builder = MaterialAlertDialogBuilder(requireActivity())
                .setView(view)



        return builder.create()
    }
}
