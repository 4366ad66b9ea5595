/*
 * Holds the plan chosen during onboarding. It starts from the current plan's remote type and falls
 * back to LoseWeight when that type does not map. selectPlan only changes memory, and
 * savePlanSelection writes the value through editPlan on the IO dispatcher.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.setupplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSetupPlanViewModel(
    private val currentPlanUseCase: CurrentPlanUseCase
) : ViewModel() {

    private val mutableSelectedPlan = MutableLiveData(ROPlanType.getFromRemoteValue(currentPlanUseCase.currentPlan.type) ?: ROPlanType.LoseWeight)
    val selectedPlan: LiveData<ROPlanType>
        get() = mutableSelectedPlan

    fun savePlanSelection() {
        // A null value saves nothing, and the launched write is cancelled if the ViewModel is
        // cleared.
        selectedPlan.value?.also { selectedPlan ->
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.editPlan(selectedPlan)
            }
        }
    }

    fun selectPlan(plan: ROPlanType) {
        mutableSelectedPlan.value = plan
    }
}
