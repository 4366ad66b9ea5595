package com.zenveria.seven.legacy.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R

/**
 * Dialog showing one image, title and description, all passed in through newInstance.
 */
class WhatsNewCard : DialogFragment() {

    /**
     * If arguments are null the views keep their layout defaults; a key missing from the bundle
     * leaves that text null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Step 1: Inflate the custom layout
        val mView = View.inflate(context, R.layout.dialog_whats_new, null)

        // Step 2: Get references to the views in the custom layout
        val imageView: ImageView =
            mView.findViewById<View>(R.id.image_view) as ImageView
        val titleText: TextView = mView.findViewById<View>(R.id.title) as TextView
        val descriptionText: TextView =
            mView.findViewById<View>(R.id.description) as TextView

        // Step 3: Set the content of the views from the arguments
        arguments?.let { args ->
            imageView.setImageResource(args.getInt("imageRes"))
            titleText.text = args.getString("titleText")
            descriptionText.text = args.getString("descriptionText")
        }

        // Step 4: Create the AlertDialog and set the custom layout as its view
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(mView)
            .create()

        // Step 5: return custom dialog
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(imageRes: Int, titleText: String, descriptionText: String ) =
            WhatsNewCard().apply {
                // Keys must match those read in onCreateDialog. Unlike fields, arguments are
                // restored when the system recreates the fragment, so the content survives.
                arguments = bundleOf("imageRes" to imageRes,
                    "titleText" to titleText, "descriptionText" to descriptionText
                )
            }
    }
}
