/*
 * Turns plan card clicks into view model calls that carry the fragment's base activity. Tapping
 * the card reports the plan. Starting a workout reports the plan and workout together with an
 * asset download manager built for the fragment's context.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.customview.plan.MaterialPlanCardItemView

internal class PlanCardListener(private val fragment: WorkoutPageFragment) :
    MaterialPlanCardItemView.PlanCardItemClickListener {
    override fun onCardPlanClicked(plan: Plan) {
        fragment.viewModel.onPlanCardClick(
            plan,
            fragment.baseActivity
        )
    }

    override fun onCardStartWorkoutClicked(plan: Plan, workout: RealmWorkout) {
        // A new manager is created on every click, and requireContext throws if the fragment is
        // not attached at that moment.
        fragment.viewModel.onPlanStartClick(
            plan,
            workout,
            AssetDownloadModelManager.newInstance(fragment.requireContext()),
            fragment.baseActivity
        )
    }
}
