/*
 * Its composable invoke operator lets a call such as GetFitPlanCardLambda() draw the PlanCard for
 * the GetFit plan.
 */
package com.zenveria.seven.ui.screens.selectplan

import androidx.compose.runtime.Composable
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

object GetFitPlanCardLambda  {

    @Composable
    operator fun invoke() {
        // Of the three plan cards, only this one passes showClubDuringOnboarding as true.
        PlanCard(
            plan = ROPlanType.GetFit,
            showClubDuringOnboarding = true
        )
    }
}
