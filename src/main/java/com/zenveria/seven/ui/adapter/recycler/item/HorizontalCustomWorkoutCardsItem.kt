/*
 * Builds a horizontal strip of custom workout cards. Binding sets the scroll view's spacing from
 * dimension resources and inflates one card per workout. It fills and wires only the valid
 * workouts, then hands the whole card list to the view in one call. A tap on a card or on its
 * image ends in onCustomWorkoutClicked with that workout.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewCardCustomWorkoutBinding
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView
import java.util.ArrayList

class HorizontalCustomWorkoutCardsItem(
    private val workouts: List<OthersWorkout>,
    private val listener: OnCustomWorkoutClickedListener?
) : AdapterItem<HorizontalWorkoutCardsScrollView>(), View.OnClickListener {

    override fun getNewView(parent: ViewGroup): HorizontalWorkoutCardsScrollView {
        return HorizontalWorkoutCardsScrollView(parent.context)
    }

    override fun onViewBound(view: HorizontalWorkoutCardsScrollView) {
        val resources = view.context.resources
        // The side margin is the content spacing plus the shadow margin. Half of it, rounded down
        // by integer division, is the minimum gap between cards: for example, 31 px gives 15 px.
        val sideMargin =
            resources.getDimensionPixelSize(R.dimen.spacing_14) + resources.getDimensionPixelSize(
                R.dimen.content_shadow_side_margin
            )
        view.sideMargin = sideMargin
        view.minCardWidth = resources.getDimensionPixelSize(R.dimen.horizontal_scroll_cards_size)
        view.minDistanceBetweenCards = sideMargin / 2
        val cardsList: ArrayList<MaterialCardView> = ArrayList()
        for ((i, workout) in workouts.withIndex()) {
            // Because attachToParent is false, each card is added to the scroll view only through
            // setVerticalCardView.
            val binding: ViewCardCustomWorkoutBinding = ViewCardCustomWorkoutBinding.inflate(LayoutInflater.from(view.context), view, false)
            // An invalid workout is still added as a card, but its content, tag and click handling
            // are left unset.
            if (workout.isValid) {
                binding.root.setOnClickListener(this)
                binding.image.setImageOnClickListener { onWorkoutImageClicked(workout) }
                binding.image.setAllowEditing(false)
                binding.image.setImageSize(64f)
                binding.image.setupContent(workout.getIcon())
                binding.title.text = workout.name
                binding.title.setMaxLines(1)
                // onClick reads this index back: for example, the third card carries 2 and
                // resolves to workouts[2].
                binding.root.tag = i
            }
            val materialCardView = binding.root
            materialCardView?.apply {
                cardsList.add(this)
            }
        }
        // All cards, valid or not, are passed together, so the strip has one card per workout in
        // list order.
        view.setVerticalCardView(cardsList, false)
    }

    override fun onClick(v: View) {
        // The tag holds the index of the workout in the list
        val workoutPosition = v.tag
        // Views without an Int tag are ignored, and no listener call is made for them.
        if (workoutPosition is Int) {
            SoundManager.getInstance().playTapSound()
            listener?.onCustomWorkoutClicked(workouts[workoutPosition])
        }
    }

    private fun onWorkoutImageClicked(workout: OthersWorkout) {
        SoundManager.getInstance().playTapSound()
        listener?.onCustomWorkoutClicked(workout)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o::class.java != HorizontalCustomWorkoutCardsItem::class.java) return false
        o as HorizontalCustomWorkoutCardsItem
        return if (workouts != o.workouts) false else true
    }

    override fun hashCode(): Int {
        return workouts.hashCode()
    }

    interface OnCustomWorkoutClickedListener {
        fun onCustomWorkoutClicked(customWorkout: OthersWorkout)
    }
}
