/*
 * Wraps reaction counts grouped by type and an optional reaction type as a list item drawn on a
 * FeedItemFooterView. Binding gives the view the shared listener and pushes both values to it, and
 * updateView pushes them again after the fields change.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView

class CommentsSummaryItem(
    var reactionsGroupedByType: HashMap<ROReactionType, Int>,
    var reactionType: ROReactionType?,
    private val listener: FeedItemFooterView.Listener
) : AdapterItem<FeedItemFooterView>() {

    override fun getNewView(parent: ViewGroup): FeedItemFooterView {
        return FeedItemFooterView(parent.context)
    }

    override fun onViewBound(view: FeedItemFooterView) {
        view.listener = listener
        updateView()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentsSummaryItem

        if (reactionsGroupedByType != other.reactionsGroupedByType) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with the usual multiplier of 31, and a null reactionType
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = reactionsGroupedByType.hashCode()
        result = 31 * result + (reactionType?.hashCode() ?: 0)
        return result
    }

    /**
     * getView is read again for each setter, and a setter is skipped when it returns null. Call
     * this after changing either field so the view matches the item.
     */
    fun updateView() {
        getView()?.setNumberOfReactions(reactionsGroupedByType)
        getView()?.setReactedState(reactionType)
    }
}
