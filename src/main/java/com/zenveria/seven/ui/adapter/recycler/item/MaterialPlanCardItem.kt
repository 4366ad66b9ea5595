/*
 * Wraps a plan card view as a recycler item holding the plan, its workout, the unlock flag, the
 * week and workout counts and a click listener. On bind it sets the card's side margins, then
 * passes every value, together with the listener, to the card view. Equality and hashing cover
 * every constructor value except the listener, so a new listener alone does not make the item
 * differ.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.plan.MaterialPlanCardItemView
import java.util.Objects

class MaterialPlanCardItem(private val plan: Plan,
                           private val workout: RealmWorkout,
                           private val workoutUnlocked: Boolean,
                           private val currentWeek: Int,
                           private val numCompletedWorkouts: Int,
                           private val numTotalWorkouts: Int,
                           private val isFirstWorkout: Boolean,
                           private val listener: MaterialPlanCardItemView.PlanCardItemClickListener
) : AdapterItem<MaterialPlanCardItemView>() {

    override fun onViewBound(view: MaterialPlanCardItemView) {

        // The side margin is the sum of three dimension resources and is applied to both the start
        // and end of the card.
        val padding = view.context.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list)
            .plus(view.context.resources.getDimensionPixelSize(R.dimen.basic_padding_horizontal))
            .plus(view.context.resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin))

        // Fresh params are built on each bind, replacing whatever params the view had, with full
        // width and content height.
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = padding
        layoutParams.marginEnd = padding
        view.layoutParams = layoutParams

        view.setupView(
            plan,
            workout,
            workoutUnlocked,
            currentWeek,
            numCompletedWorkouts,
            numTotalWorkouts,
            isFirstWorkout,
            listener
        )
    }

    override fun getNewView(parent: ViewGroup): MaterialPlanCardItemView {
        return MaterialPlanCardItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Plan and workout are compared with their own equals, so those entity classes decide
        // whether a card counts as changed.
        return other is MaterialPlanCardItem
                && other.plan == plan
                && other.workout == workout
                && other.workoutUnlocked == workoutUnlocked
                && other.currentWeek == currentWeek
                && other.numCompletedWorkouts == numCompletedWorkouts
                && other.numTotalWorkouts == numTotalWorkouts
                && other.isFirstWorkout == isFirstWorkout
    }

    override fun hashCode(): Int {
        return Objects.hash(plan,
            workout,
            workoutUnlocked,
            currentWeek,
            numCompletedWorkouts,
            numTotalWorkouts,
            isFirstWorkout)
    }
}
