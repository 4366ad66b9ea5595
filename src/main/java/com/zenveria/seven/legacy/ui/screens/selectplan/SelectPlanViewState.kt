/*
 * Loading comes before any data, and Ready carries the plan list plus the highlighted current
 * plan.
 */
package com.zenveria.seven.legacy.ui.screens.selectplan

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

sealed class SelectPlanViewState {
    object Loading: SelectPlanViewState()
    data class Ready(
        val availablePlans: List<ROPlanType>,
        val currentPlan: ROPlanType,
    ): SelectPlanViewState()
}
