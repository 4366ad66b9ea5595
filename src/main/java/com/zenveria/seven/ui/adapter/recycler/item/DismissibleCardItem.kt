/*
 * Describes a dismissible card by its title, body, action label, optional decline label and click
 * listener, and passes all five to DismissibleCardView.setupView on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.DismissibleCardView
import java.util.Objects

class DismissibleCardItem(
    private val titleText : String,
    private val contentText : String,
    private val actionButtonText : String,
    private val actionDeclineButtonText : String?,
    private val dismissibleCardClickListener: DismissibleCardView.DismissibleCardClickListener,
) : AdapterItem<DismissibleCardView>() {

    override fun getNewView(parent: ViewGroup): DismissibleCardView = with (parent.context) {
        DismissibleCardView(this)
    }

    override fun onViewBound(view: DismissibleCardView) {
        with (view) {
            setupView(
                titleText,
                contentText,
                actionButtonText,
                actionDeclineButtonText,
                dismissibleCardClickListener
            )
        }
    }

    /**
     * Equality uses only the title, body and action label, so two items that differ only in
     * decline label or listener count as equal. hashCode hashes the same three strings, so equal
     * items share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && other is DismissibleCardItem &&
                other.titleText == titleText &&
                other.contentText == contentText &&
                other.actionButtonText == actionButtonText
    }

    override fun hashCode(): Int {
        return Objects.hash(titleText, contentText, actionButtonText)
    }
}
