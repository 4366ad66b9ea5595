/*
 * Its composable invoke operator lets a call such as LoseWeightPlanCardLambda() draw the PlanCard
 * for the LoseWeight plan.
 */
package com.zenveria.seven.ui.screens.selectplan

import androidx.compose.runtime.Composable
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

object LoseWeightPlanCardLambda  {

    @Composable
    operator fun invoke() {
        // Passes showClubDuringOnboarding as false, as the GetStrong card does and the GetFit card
        // does not.
        PlanCard(
            plan = ROPlanType.LoseWeight,
            showClubDuringOnboarding = false
        )
    }
}
