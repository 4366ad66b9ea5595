/*
 * Recycler item carrying one ROOneOnOneChallenge and a listener typed from
 * WorkoutOneOnOneActiveHorizontalScrollItem; getNewView builds a OneOnOneActiveChallengeView, and
 * onViewBound passes both values to its setupCard.
 */
package com.zenveria.seven.ui.adapter.recycler.item


import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem
import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneActiveChallengeView

/**
 * Declares no equals or hashCode of its own, so matching between instances follows whatever
 * AdapterItem defines.
 */
class OneOnOneActiveChallengeItem(
    private val challenge: ROOneOnOneChallenge,
    private val listener: WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener
) : AdapterItem<OneOnOneActiveChallengeView>() {

    override fun getNewView(parent: ViewGroup): OneOnOneActiveChallengeView {
        return OneOnOneActiveChallengeView(parent.context)
    }

    override fun onViewBound(view: OneOnOneActiveChallengeView) {
        view.setupCard(challenge, listener)
    }
}
