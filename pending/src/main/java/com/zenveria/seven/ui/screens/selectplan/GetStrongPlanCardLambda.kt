/*
 * Its composable invoke operator lets a call such as GetStrongPlanCardLambda() draw the PlanCard
 * for the GetStrong plan.
 */
package com.zenveria.seven.ui.screens.selectplan

import androidx.compose.runtime.Composable
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

object GetStrongPlanCardLambda {

    @Composable
    operator fun invoke() {
        // Passes showClubDuringOnboarding as false, unlike the GetFit card, which passes true.
        PlanCard(
            plan = ROPlanType.GetStrong,
            showClubDuringOnboarding = false
        )
    }
}
