/*
 * Builds the plan-ready screen state from stored preferences and the PlanWeekDataManager, which
 * the caller must assign before calling fetchAllData. It reads the chosen plan, loads this week's
 * workouts and, in some cases, next week's, then gives each workout a day taken from the enabled
 * plan days. The lists are built on the calling thread; only the postValue of the finished
 * PlanReady runs in a coroutine on the IO dispatcher.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.legacy.model.plans.WeekDay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingPlanReadyViewModel(private val appPreferences: AppPreferences) : ViewModel() {
    internal val planReadyState: MutableLiveData<OnboardingPlanReadyViewState> =
        MutableLiveData<OnboardingPlanReadyViewState>()
    lateinit var planWeekDataManager: PlanWeekDataManager
    val onboardingPlanReadyViewState: LiveData<OnboardingPlanReadyViewState>
        get() = planReadyState

    fun fetchAllData(hasLoadingStateBeenShown: Boolean) {
        // A missing plan in the config falls back to LoseWeight.
        val plan: ROPlanType = appPreferences.wsConfig.plan ?: ROPlanType.LoseWeight
        // Nulls are dropped so the size counts real workouts only, and that size sets the day
        // alignment below.
        val workoutsThisWeek: List<RealmWorkout> = planWeekDataManager.getWorkoutsForPlanOnCurrentWeek().filterNotNull()

        // Next week's workouts are only loaded
        // when the current week has at most five workouts
        val workoutsNextWeek = if (workoutsThisWeek.size <= 5) {
            planWeekDataManager.getWorkoutsForPlanOnNextWeeks(1)
        } else {
            emptyList()
        }

        val enabledDays: List<Int> = PlanDaysUtils.getEnabledDaysOnly(appPreferences.wsConfig.planDays)
        // This week's workouts fall on the last enabled days of the week
        val firstDayIndex = enabledDays.size - workoutsThisWeek.size
        val daysThisWeek = if (firstDayIndex >= 0 && firstDayIndex <= enabledDays.size) {
            enabledDays.subList(firstDayIndex, enabledDays.size)
        } else {
            enabledDays
        }

        // zip stops at the shorter list, so workouts beyond the available days are left out of the
        // result.
        val plannedThisWeek = workoutsThisWeek.zip(daysThisWeek).map { (workout, day) ->
            PlannedWorkout(workout, WeekDay.fromCalendarInt(day))
        }
        // Next week starts from the first enabled day, and any workouts beyond the number of
        // enabled days are dropped.
        val plannedNextWeek = workoutsNextWeek.zip(enabledDays).map { (workout, day) ->
            PlannedWorkout(workout, WeekDay.fromCalendarInt(day))
        }

        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because this runs off the main thread.
            planReadyState.postValue(
                OnboardingPlanReadyViewState.PlanReady(
                    workoutsThisWeek = plannedThisWeek,
                    workoutsNextWeek = plannedNextWeek,
                    workoutsPerWeek = PlanDaysUtils.getEnabledDaysOnly(appPreferences.wsConfig.planDays).size,
                    selectedPlan = plan,
                    playAnimation = !hasLoadingStateBeenShown,
                )
            )
        }
    }
}
