/*
 * Deprecated item that inflates one card per challenge into a HorizontalWorkoutCardsScrollView.
 * Each card shows the challenge's icon and title, is tagged with its challenge, and gets a bottom
 * strip colored by the challenge id. onClick turns the tag back into a challenge for the optional
 * listener. Equality and hashCode use only the challenge list.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView

@Deprecated(
    "Use ChallengeCardsItem instead that uses an automatic resizable version of the card",
    ReplaceWith("LibraryChallengeCardsItem", "com.zenveria.seven.ui.adapter.recycler.item.LibraryChallengeCardsItem")
)
class LibraryChallengesItem(
    val challenges: List<Workout30DayChallenge>,
    val listener: OnWorkoutChallengeClickedListener?
) :
    AdapterItem<HorizontalWorkoutCardsScrollView>(), View.OnClickListener {

    /** This listener is used to manage the selection of the challenges */
    interface OnWorkoutChallengeClickedListener {
        fun onWorkoutChallengeClicked(workoutChallenge: Workout30DayChallenge)
    }

    override fun getNewView(parent: ViewGroup) =
        HorizontalWorkoutCardsScrollView(parent.context)

    /**
     * A tag that is not a Workout30DayChallenge, or a null listener, makes the click a no-op.
     */
    override fun onClick(view: View) {
        (view.tag as? Workout30DayChallenge)?.also {
            listener?.onWorkoutChallengeClicked(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryChallengesItem

        if (challenges != other.challenges) return false

        return true
    }

    override fun hashCode() = challenges.hashCode()

    @SuppressLint("SwitchIntDef")
    override fun onViewBound(view: HorizontalWorkoutCardsScrollView) {
        //TODO use a constant
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list)
        // The same padding dimension sets the side margin and, halved, the minimum gap between
        // cards. If it resolved to 16 px, cards would be at least 8 px apart.
        view.setSideMargin(margin)
        view.setMinCardWidth(view.context.resources.getDimensionPixelSize(R.dimen.horizontal_scroll_cards_size))
        view.setMinDistanceBetweenCards(margin/2)
        val cards = ArrayList<MaterialCardView>()
        challenges.forEach { workoutChallenge ->
            val cardView =  View.inflate(view.context,
                R.layout.view_card_challenge, null)
            // The click listener and tag are set before the color check, but a card that fails
            // that check is never added below.
            cardView.setOnClickListener(this)
            (cardView.findViewById<ImageView>(R.id.imageView)).setImageResource(workoutChallenge.icon)
            cardView.findViewById<TextView>(R.id.title).setText(workoutChallenge.title)
            // Set the reference to the proper database entry
            cardView.tag = workoutChallenge
            cardView.findViewById<View>(R.id.bottomView).setBackgroundColor(ContextCompat.getColor(view.context,
                when(workoutChallenge.id.toInt()) {
                    1 -> R.color.challenge_fullbody
                    2 -> R.color.challenge_upperbody
                    3 -> R.color.challenge_lowerbody
                    4 -> R.color.challenge_core
                    5 -> R.color.challenge_fatburn
                    6 -> R.color.challenge_cardio
                    7 -> R.color.challenge_strength
                    else -> null
                } ?: return@forEach)
            )
            // A layout root that is not a MaterialCardView is also skipped, because the list
            // accepts only that type.
            cards.add(cardView as? MaterialCardView ?: return@forEach)
        }
        view.setVerticalCardView(cards, false)
    }

}
