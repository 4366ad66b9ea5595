/*
 * Recycler item that wraps ProfileJourneyHeaderView. On each bind it gives the view's add button a
 * handler that plays the tap sound and then calls the supplied OnAddClickListener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

@StabilityInferred(parameters = 0)
class ProfileJourneyHeaderItem(private val addListener: OnAddClickListener) :
    AdapterItem<ProfileJourneyHeaderView>() {

    interface OnAddClickListener {
        fun onAddClick()
    }

    override fun getNewView(parent: ViewGroup): ProfileJourneyHeaderView {
        return ProfileJourneyHeaderView(parent.context)
    }

    override fun onViewBound(view: ProfileJourneyHeaderView) {
        // setOnClickListener replaces any earlier handler, so a view that is bound again sends
        // taps to this item's listener.
        view.addButton.setOnClickListener { view -> onAddButtonClick(this, view) }
    }

    private fun onAddButtonClick(item: ProfileJourneyHeaderItem, view: View?) {
        SoundManager.getInstance().playTapSound()
        item.addListener.onAddClick()
    }
}
