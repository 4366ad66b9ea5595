/*
 * Binds a one-on-one challenge to a DuelCardView. Each bind calls setupCard with the viewer's id,
 * the challenge and the two title flags, then attaches the person-click listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView
import com.zenveria.seven.legacy.ui.customview.duel.DuelCardView

class DuelCardItem(private val myId : String,
                   private val challenge : ROOneOnOneChallenge,
                   private val showTitleStart : Boolean,
                   private val showTitleEnd : Boolean,
                   private val listener : ChallengesGraphHeaderView.OnPersonClickedListener)
    : AdapterItem<DuelCardView>() {

    override fun getNewView(parent: ViewGroup): DuelCardView {
        with (parent.context) {
            return DuelCardView(this)
        }
    }

    override fun onViewBound(view: DuelCardView) {
        view.setupCard(myId, challenge, showTitleStart, showTitleEnd, 0, true)
        // The listener is reattached on every bind, so a recycled card reports clicks to this
        // item's listener and not to the one from its earlier bind.
        view.setPersonClickedListener(listener)
    }
}
