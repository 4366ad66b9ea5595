/*
 * Holds the day toggles for the onboarding day picker: it builds them once from the current plan,
 * replaces one day per update and writes the whole set back to the plan on save.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selectdays

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.model.plans.DayStatus
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.model.plans.orderedUsingLocale
import com.zenveria.seven.legacy.model.plans.toPlanMap
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSelectDaysViewModel(
    private val currentPlanUseCase: CurrentPlanUseCase
) : ViewModel() {

    data class SelectedDaysData(val selectedDays: List<DayStatus>)

    private val mutableSelectedDaysData: MutableLiveData<SelectedDaysData?>
    val selectedDaysData: LiveData<SelectedDaysData?> get() = mutableSelectedDaysData

    /**
     * False when there is no data or every day is off.
     */
    val isAtLeastOneDayEnabled: Boolean
        get() = selectedDaysData.value?.selectedDays?.any { it.isEnabled } ?: false

    init {
        val plan = currentPlanUseCase.currentPlan

        // Each workoutDays index becomes a weekday, and only the value 1 turns it on; the list is
        // then reordered by orderedUsingLocale.
        val daysStatus = plan.workoutDays.mapIndexed { index, day ->
            DayStatus(
                weekDay = WeekDay.fromZeroStartingIndex(index),
                isEnabled = day == 1
            )
        }.orderedUsingLocale()

        val data = SelectedDaysData(
            selectedDays = daysStatus
        )

        mutableSelectedDaysData = MutableLiveData(data)
    }

    fun saveDaysStatus() {
        val data = selectedDaysData.value ?: return
        val plan = data.selectedDays.toPlanMap() ?: return

        // Runs in viewModelScope on IO, so clearing the view model cancels the write; nothing is
        // saved when data is null or toPlanMap gives null.
        viewModelScope.launch(Dispatchers.IO) {
            with(currentPlanUseCase) {
                editSelectedDays(plan)
            }
        }
    }

    fun updateDayStatus(dayStatus: DayStatus) {
        // Only isEnabled is taken from the argument, matched by weekDay; an unmatched day still
        // emits an unchanged copy.
        val newData = selectedDaysData.value?.let { data ->
            val updatedSelectedDays = data.selectedDays.map {
                if(it.weekDay == dayStatus.weekDay) {
                    it.copy(isEnabled = dayStatus.isEnabled)
                } else it
            }

            SelectedDaysData(updatedSelectedDays)
        }

        mutableSelectedDaysData.value = newData
    }
}
