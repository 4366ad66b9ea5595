/*
 * Displays one subtitle string in a list row: getNewView creates an empty SubTitleItemView, and
 * onViewBound sets its layout and then its text. Equality depends only on the text.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.SubTitleItemView
import java.util.Objects

class SubTitleItem(val text: String): AdapterItem<SubTitleItemView>() {
    override fun getNewView(parent: ViewGroup): SubTitleItemView {
        return SubTitleItemView(parent.context)
    }

    override fun onViewBound(view: SubTitleItemView) {
        // Fill in parent with start and end margin
        val sidePaddingDimension =
            view.resources.getDimensionPixelSize(R.dimen.side_padding_workout_screen_text)
        // New params are assigned on every bind, so earlier layout settings on a reused view are
        // replaced; width matches the parent and both side margins use one dimension.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = sidePaddingDimension
            marginEnd = sidePaddingDimension
            bottomMargin = view.resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        }
        view.setupView(text)
    }

    /**
     * Items with equal text are equal, and hashCode hashes that same field, so equal items share a
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SubTitleItem && other.text == text
    }

    override fun hashCode(): Int {
        return Objects.hash(text)
    }
}
