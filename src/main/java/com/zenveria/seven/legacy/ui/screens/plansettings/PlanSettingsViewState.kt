/*
 * Describes what the plan settings screen shows: Loading until the current plan is read, then
 * Ready with the plan, difficulty, workout days, reminder state and reset dialog flag, replaced by
 * a copy on each change.
 */
package com.zenveria.seven.legacy.ui.screens.plansettings

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.plans.WeekDay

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
