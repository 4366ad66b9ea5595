/*
 * Holds the plan-picker screen state as LiveData, starting at Loading and replaced by Ready each
 * time the current-plan flow emits. selectPlan saves the choice through the use case on an IO
 * coroutine. When the state is Ready, it also sends a PlanChanged event from the shown plan to the
 * chosen one and updates the displayed plan at once.
 */
package com.zenveria.seven.ui.screens.selectplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.PlanChanged
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPlanViewModel(
            private val planUseCase: CurrentPlanUseCase,
            private val analytics: AnalyticsController
            ): ViewModel() {

    private val mutableViewState = MutableLiveData<SelectPlanViewState>(SelectPlanViewState.Loading)
    val selectPlanViewState: LiveData<SelectPlanViewState> get() = mutableViewState

    init {
        viewModelScope.launch (Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // collect suspends for as long as viewModelScope lives, so every later plan
                // emission posts a new Ready. Because of the withContext, it runs on the main
                // thread.
                planUseCase.observeCurrentPlan().collect { currentPlan ->
                    // Frozen or unknown plans fall back to LoseWeight
                    val selectedPlan = if (currentPlan.isFrozen || ROPlanType.getFromRemoteValue(currentPlan.type) == null) {
                        ROPlanType.LoseWeight
                    } else {
                        ROPlanType.getFromRemoteValue(currentPlan.type)
                    }
                    val plans = listOf(ROPlanType.LoseWeight, ROPlanType.GetStrong, ROPlanType.GetFit)

                    mutableViewState.postValue(SelectPlanViewState.Ready(
                                availablePlans = plans,
                                currentPlan = selectedPlan ?: ROPlanType.LoseWeight,
                            ))
                }
            }
        }
    }

    fun selectPlan(selectedPlan: ROPlanType) {
        viewModelScope.launch (Dispatchers.IO) {
            planUseCase.editPlan(selectedPlan)
        }
        // If the state is still Loading, the edit is saved but no event is sent and the state is
        // not touched.
        val currentState = selectPlanViewState.value
        if (currentState is SelectPlanViewState.Ready) {
            analytics.sendEvent(
                PlanChanged(
                    currentState.currentPlan,
                    selectedPlan,
                    Referrer.PLAN_SETUP
                )
            )
            // postValue applies later on the main thread, and a following emission from
            // observeCurrentPlan can replace this value.
            mutableViewState.postValue(currentState.copy(currentPlan = selectedPlan))
        }
    }
}
