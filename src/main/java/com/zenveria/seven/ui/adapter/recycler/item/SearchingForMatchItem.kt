/*
 * A list row that inflates the searching-for-match layout and, on each bind, makes it full width
 * with equal start and end margins summed from three dimension resources.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class SearchingForMatchItem : AdapterItem<View>() {
    override fun getNewView(parent: ViewGroup): View {
        // Inflating against the parent with attachToRoot false applies the layout's root params
        // without adding the view, leaving attachment to the RecyclerView.
        return LayoutInflater.from(parent.context).inflate(R.layout.view_searching_for_match, parent, false)
    }

    override fun onViewBound(view: View) {
        val basicContentPaddingList = view.context.resources
            .getDimensionPixelSize(R.dimen.basic_content_padding_list)

        val basicPaddingHorizontal = view.context.resources
            .getDimensionPixelSize(R.dimen.basic_padding_horizontal)


        val contentShadowSideMargin = view.context.resources
            .getDimensionPixelSize(R.dimen.content_shadow_side_margin)

        // Example: dimensions of 8, 16 and 4 px give a 28 px margin on each side.
        val margin = basicContentPaddingList + basicPaddingHorizontal + contentShadowSideMargin

        // New params are set on every bind, replacing whatever the inflated layout had with
        // MATCH_PARENT width and WRAP_CONTENT height.
        val siv = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        siv.marginStart = margin
        siv.marginEnd = margin
        view.layoutParams = siv
    }
}
