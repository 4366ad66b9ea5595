/*
 * Inflates a row layout without attaching it to the parent and, on bind, writes the title and
 * subtitle strings into its two text views; it sets no click handling.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class TitleSubtitleDisclosureItem(private val title: String, private val subtitle: String): AdapterItem<View>() {
    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.view_title_with_subtitle_disclosure_item, parent, false)
    }

    override fun onViewBound(view: View) {
        view.findViewById<TextView>(R.id.titleTextView).text = title
        view.findViewById<TextView>(R.id.subtitleTextView).text = subtitle
    }
}
