/*
 * Holds the onboarding choice of workout days as LiveData. The initial list comes from the current
 * plan's workoutDays and is passed through orderedUsingLocale. updateDayStatus replaces a day's
 * flag immutably so observers receive a fresh value. saveDaysStatus converts the list with
 * toPlanMap and hands it to the use case on a background coroutine.
 */
package com.zenveria.seven.ui.screens.onboarding.selectdays

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.plans.DayStatus
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.plans.orderedUsingLocale
import com.zenveria.seven.model.plans.toPlanMap
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSelectDaysViewModel(
    private val currentPlanUseCase: CurrentPlanUseCase
) : ViewModel(
) {
    data class SelectedDaysData(
        val selectedDays: List<DayStatus>
    )
    /**
     * Built once at construction: entry i of workoutDays becomes the DayStatus for
     * WeekDay.fromZeroStartingIndex(i), enabled only when the entry equals 1, so [1, 0, 0, 0, 0,
     * 0, 0] enables just the index-0 day.
     */
    private val mutableSelectedDays: MutableLiveData<SelectedDaysData> =
        MutableLiveData(
            SelectedDaysData(
               selectedDays = currentPlanUseCase.currentPlan.workoutDays.mapIndexed { index, i ->
                   DayStatus(WeekDay.fromZeroStartingIndex(index), i == 1)
               }.orderedUsingLocale()
            )
        )
    val selectedDaysData: LiveData<SelectedDaysData> = mutableSelectedDays

    fun isAtLeastOneDayEnabled(): Boolean {
        // Returns false when no value is set, so a missing list counts as no days chosen.
        return selectedDaysData.value?.selectedDays?.any { it.isEnabled } ?: false
    }
    fun saveDaysStatus() {
        // Nothing is written when the value is null; the IO dispatcher keeps editSelectedDays off
        // the main thread, and viewModelScope cancels the write if the ViewModel is cleared first.
        selectedDaysData.value?.selectedDays?.toPlanMap()?.let { plan ->
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.editSelectedDays(plan)
            }
        }
    }

    fun updateDayStatus(dayStatus: DayStatus) {
        // Days are matched by weekDay rather than by object identity, and a new SelectedDaysData
        // is emitted so observers fire; a null value stays null.
        mutableSelectedDays.value = mutableSelectedDays.value?.let { selectedDaysData ->
            selectedDaysData.copy(
                selectedDays = selectedDaysData.selectedDays.map {
                    if(it.weekDay == dayStatus.weekDay) {
                        it.copy(isEnabled = dayStatus.isEnabled)
                    } else {
                        it
                    }
                }
            )
        }
    }
}
