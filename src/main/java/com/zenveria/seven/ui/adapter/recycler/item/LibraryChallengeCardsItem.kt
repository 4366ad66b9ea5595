/*
 * Shows the challenge list in a HorizontalCardsRecyclerView. Each bind hands the view a new
 * ChallengeCardAdapter built from the challenges and the click listener, together with the padding
 * and the number of items to show.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.customview.common.HorizontalCardsRecyclerView
import com.zenveria.seven.util.CommonUtils
import java.util.Objects

class LibraryChallengeCardsItem(
    val sidePadding: Float,
    val itemsToShowOnTheScreen: Int,
    val challenges: List<Workout30DayChallenge>,
    val challengeClickListener: ChallengeClickListener
) :
    AdapterItem<HorizontalCardsRecyclerView>() {

    override fun getNewView(parent: ViewGroup) =
        HorizontalCardsRecyclerView(parent.context)

    /**
     * Equality checks padding, visible count and challenges but not the listener, which matches
     * the fields hashed below.
     */
    override fun equals(other: Any?) = (other === this) ||
            ((other != null) && (other is LibraryChallengeCardsItem) &&
                    (other.sidePadding == sidePadding) &&
                    (other.itemsToShowOnTheScreen == itemsToShowOnTheScreen) &&
                    (other.challenges == challenges))

    override fun hashCode() = Objects.hash(sidePadding, itemsToShowOnTheScreen, challenges)

    override fun onViewBound(view: HorizontalCardsRecyclerView) {
        // sidePadding is treated as dp and converted to pixels before it reaches setupView.
        view.setupView(
            CommonUtils.getPxFromDp(view.context, sidePadding),
            itemsToShowOnTheScreen,
            ChallengeCardAdapter(
                challenges,
                challengeClickListener
            )
        )
    }

}
