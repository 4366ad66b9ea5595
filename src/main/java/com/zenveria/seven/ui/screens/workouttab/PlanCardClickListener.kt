/*
 * Forwards plan card taps to the fragment's view model along with the fragment's activity. A card
 * tap sends the plan. A start tap sends the plan, the chosen workout and a download manager.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.customview.plan.MaterialPlanCardItemView

internal class PlanCardClickListener(private val fragment: WorkoutPageFragment) : MaterialPlanCardItemView.PlanCardItemClickListener {
    override fun onCardPlanClicked(plan: Plan) {
        fragment.viewModel.onPlanCardClick(plan, fragment.baseActivity)
    }
    override fun onCardStartWorkoutClicked(plan: Plan, workout: RealmWorkout) {
        fragment.viewModel.onPlanStartClick(
            plan, workout, AssetDownloadModelManager.newInstance(fragment.requireContext()),
            fragment.baseActivity
        )
    }
}
