/*
 * A list row hosting the spotlight view with its freestyle and live-session card listeners. Each
 * bind gives the view full-width params with side margins summed from three dimensions, then hands
 * both listeners to setupView. updateNextLiveSession later pushes live-session data into the view
 * the item currently holds.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView

class SpotlightItem(
    private val onFreestyleClick: SpotlightItemView.OnFreestyleCardClickListener,
    private val onLiveSessionClick: SpotlightItemView.OnLiveSessionsCardClickListener
) : AdapterItem<SpotlightItemView>() {
    override fun getNewView(parent: ViewGroup): SpotlightItemView {
        return SpotlightItemView(parent.context)
    }

    override fun onViewBound(view: SpotlightItemView) {
        val basicContentPaddingList = view.context.resources
            .getDimensionPixelSize(R.dimen.basic_content_padding_list)

        val basicPaddingHorizontal = view.context.resources
            .getDimensionPixelSize(R.dimen.basic_padding_horizontal)

        val contentShadowSideMargin = view.context.resources
            .getDimensionPixelSize(R.dimen.content_shadow_side_margin)

        // Example: dimensions of 8, 16 and 4 px give a 28 px margin on each side, the same sum the
        // searching-for-match row uses.
        val margin = basicContentPaddingList + basicPaddingHorizontal + contentShadowSideMargin

        // The params are rebuilt on every bind, overriding any width or margins the view set
        // itself.
        val siv = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        siv.marginStart = margin
        siv.marginEnd = margin
        view.layoutParams = siv
        view.setupView(onFreestyleClick, onLiveSessionClick)
    }

    /**
     * When getView() returns null, the safe call skips the update. The item keeps no copy of the
     * state, and onViewBound does not reapply it, so a view bound later shows it only if this is
     * called again.
     */
    fun updateNextLiveSession(nextLiveSessionState: NextLiveSessionState, nextLiveSession: NextLiveSession?) {
        getView()?.updateNextLiveSession(nextLiveSessionState, nextLiveSession)
    }
}
