/*
 * The screen is Loading until a plan is known, then Ready with the plan options and the selected
 * plan.
 */
package com.zenveria.seven.ui.screens.selectplan

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

sealed class SelectPlanViewState {

    object Loading : SelectPlanViewState()

    data class Ready(
        val availablePlans: List<ROPlanType>,
        val currentPlan: ROPlanType
    ): SelectPlanViewState()
}
