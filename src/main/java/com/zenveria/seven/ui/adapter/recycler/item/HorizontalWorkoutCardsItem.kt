/*
 * Shows a horizontally scrolling row of workout cards as a recycler item. getNewView creates an
 * empty scroll view; onViewBound sizes it for tablet or phone, inflates one card per workout, tags
 * each card with its list index and hands the cards over together. onClick reads that index back
 * from the tapped card to find the workout, plays a tap sound and notifies the listener. Equality
 * and hashing depend only on the workout list.
 */
package com.zenveria.seven.ui.adapter.recycler.item


import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewCardWorkoutBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView
import com.zenveria.seven.util.CommonUtils

@Deprecated(
    "\n        Use HorizontalWorkoutMaterialCardsItem instead as it handles the view using XML making it \n        easier to edit for future changes\n    ",
    ReplaceWith(
        "HorizontalWorkoutMaterialCardsItem",
        "com.zenveria.seven.ui.adapter.recycler.item.HorizontalWorkoutMaterialCardsItem"
    )
)
class HorizontalWorkoutCardsItem(
    private val workouts: List<WorkoutType>,
    private val onWorkoutItemClickedListener: OnWorkoutItemClickedListener
) : AdapterItem<HorizontalWorkoutCardsScrollView>(), View.OnClickListener {

    interface OnWorkoutItemClickedListener {
        fun onWorkoutClicked(workoutType: WorkoutType, view: View)
    }

    /**
     * Only the workout list is compared, so two items with equal lists but different listeners
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HorizontalWorkoutCardsItem

        if (workouts != other.workouts) return false

        return true
    }

    override fun getNewView(parent: ViewGroup): HorizontalWorkoutCardsScrollView {
        return HorizontalWorkoutCardsScrollView(parent.context)
    }

    override fun hashCode(): Int {
        return workouts.hashCode()
    }

    /**
     * Views without an Int tag are ignored; the tag indexes into workouts, so the list must match
     * the one the cards were built from.
     */
    override fun onClick(view: View) {
        (view.tag as? Int)?.let { pos ->
            SoundManager.getInstance().playTapSound()
            onWorkoutItemClickedListener.onWorkoutClicked(workouts[pos], view)
        }
    }

    override fun onViewBound(view: HorizontalWorkoutCardsScrollView) {
        // The side margin is the list padding plus the horizontal padding on tablets, or plus the
        // shadow side margin, truncated to an int, on phones.
        val sideMargin = view.context.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list) + (if (CommonUtils.isTablet(
                view.context
            )
        )
            view.context.resources.getDimensionPixelSize(R.dimen.basic_padding_horizontal)
        else
            view.resources.getDimension(R.dimen.content_shadow_side_margin).toInt())
        // Card spacing is the list padding on tablets and 8 dp converted to pixels on phones; only
        // half of it is used as the minimum gap, so if 8 dp converts to 16 px the gap is 8 px.
        val ds =
            if (CommonUtils.isTablet(view.context)) view.context.resources.getDimensionPixelSize(
                R.dimen.basic_content_padding_list
            ) else CommonUtils.getPxFromDp(view.context, 8.0f)
        view.setSideMargin(sideMargin)
        view.setMinCardWidth(view.context.resources.getDimensionPixelSize(R.dimen.horizontal_scroll_cards_size))
        view.setMinDistanceBetweenCards(ds / 2)
        val cardViews: ArrayList<MaterialCardView> = ArrayList()
        workouts.forEachIndexed { pos, it ->
            val cardLayout = ViewCardWorkoutBinding.inflate(
                LayoutInflater.from(
                    view.context
                ),
                view,
                false
            )
            // Each card carries its own position so onClick can resolve the tapped workout
            cardLayout.root.setOnClickListener(this)
            cardLayout.image.setImageDrawable(it.getIcon(view.context))
            cardLayout.title.setText(it.name)
            // This index is what onClick uses to look up the workout.
            cardLayout.root.tag = pos
            cardLayout.root?.let { cardView -> cardViews.add(cardView) }
        }
        view.setVerticalCardView(cardViews, false)
    }
}
