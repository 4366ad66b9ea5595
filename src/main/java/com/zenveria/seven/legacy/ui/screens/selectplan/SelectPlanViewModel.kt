/*
 * Holds the plan-selection state as LiveData that starts at Loading. fetch reads the current plan
 * on the IO dispatcher and posts a Ready state with a fixed list of three plans. selectPlan saves
 * the choice in the background, sends an analytics event, and posts a Ready state with the new
 * plan. It changes state and sends the event only once the state is Ready.
 */
package com.zenveria.seven.legacy.ui.screens.selectplan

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

class SelectPlanViewModel(
    internal val currentPlanUseCase: CurrentPlanUseCase,
    private val analyticsController: AnalyticsController,
) : ViewModel() {

    private val mutableViewState: MutableLiveData<SelectPlanViewState> =
        MutableLiveData(SelectPlanViewState.Loading)
    val selectPlanViewState: LiveData<SelectPlanViewState> = mutableViewState

    fun fetch() {
        viewModelScope.launch(Dispatchers.IO) {
            val plans = listOf(ROPlanType.LoseWeight, ROPlanType.GetStrong, ROPlanType.GetFit)
            // An unrecognised remote plan type falls back to LoseWeight.
            val currentPlan = ROPlanType.getFromRemoteValue(currentPlanUseCase.currentPlan.type) ?: ROPlanType.LoseWeight
            val state = SelectPlanViewState.Ready(availablePlans = plans, currentPlan = currentPlan)
            // postValue is used because this runs off the main thread.
            mutableViewState.postValue(state)
        }
    }

    fun selectPlan(selectedPlan: ROPlanType) {
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.editPlan(selectedPlan)
        }

        // Reads the state without waiting for editPlan, which runs concurrently.
        val viewState = mutableViewState.value
        if (viewState is SelectPlanViewState.Ready) {
            // Records the old and new plans, for example GetFit to GetStrong.
            val event = PlanChanged(viewState.currentPlan, selectedPlan, Referrer.PLAN_SETUP)
            analyticsController.sendEvent(event)
            // copy keeps availablePlans unchanged and replaces only the highlighted plan.
            mutableViewState.postValue(viewState.copy(currentPlan = selectedPlan))
        }
    }
}
