/*
 * Plan settings screen state: Loading until the data arrives, then Ready with the current plan,
 * difficulty, chosen days, reminder state and whether the reset confirmation is shown.
 */
package com.zenveria.seven.ui.screens.plansettings

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.plans.WeekDay

sealed class PlanSettingsViewState {
    object Loading : PlanSettingsViewState()
    data class Ready(
        val currentPlan: ROPlanType,
        val currentDifficulty: ROFitnessLevel,
        val selectedDays: Set<WeekDay>,
        val reminderState: PlanSettingsViewModel.ReminderState,
        val showResetPlanConfirmation: Boolean
    ) : PlanSettingsViewState()
}
