/*
 * Inflates a row layout with title and subtitle text views and a detail button, then fills them
 * from the item on bind. A tap on the button plays the tap sound and then hands the button to the
 * nested listener interface, whose one method receives it.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class TitleSubtitleDetailItem(private val title: String, private val subtitle: String, private val detail: String,
                              private val clickListener: TitleSubtitleDetailClickListener) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.view_title_subtitle_detail, parent, false)
    }

    override fun onViewBound(view: View) {
        view.findViewById<TextView>(R.id.titleTextView).text = title
        view.findViewById<TextView>(R.id.subtitleTextView).text = subtitle
        view.findViewById<MaterialButton>(R.id.detailButton).text = detail
        // The listener is set again on every bind, replacing any earlier one on a reused view; the
        // button is looked up again when the tap arrives.
        view.findViewById<MaterialButton>(R.id.detailButton).setOnClickListener {
            SoundManager.getInstance().playTapSound()
            clickListener.detailButtonClicked(view.findViewById(R.id.detailButton))
        }
    }

    interface TitleSubtitleDetailClickListener {
        fun detailButtonClicked(detailButton: MaterialButton)
    }

}
