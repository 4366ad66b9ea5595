/*
 * Holds the onboarding plan choice and persists it through CurrentPlanUseCase. Selection only
 * updates LiveData, and savePlanSelection writes the current value on the IO dispatcher.
 */
package com.zenveria.seven.ui.screens.onboarding.setupplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSetupPlanViewModel(
    private val currentPlanUseCase: CurrentPlanUseCase,
) : ViewModel() {

    /**
     * If the stored plan type maps to no ROPlanType, LoseWeight is preselected.
     */
    private val mutableSelectedPlan: MutableLiveData<ROPlanType?> = MutableLiveData(
        ROPlanType.getFromRemoteValue(currentPlanUseCase.currentPlan.type) ?: ROPlanType.LoseWeight
    )

    val selectedPlan: LiveData<ROPlanType?> = mutableSelectedPlan

    fun savePlanSelection() {
        selectedPlan.value?.let {
            // The plan is captured before launching, so later selections do not change what is
            // saved; viewModelScope cancels the write if the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.editPlan(it)
            }
        }
    }

    fun selectPlan(plan: ROPlanType) {
        mutableSelectedPlan.value = plan
    }

}
