/*
 * Builds the state for the onboarding plan-ready screen. It pairs this week's remaining workouts,
 * and next week's workouts when few remain, with the user's enabled weekdays. It then posts either
 * a timed loading state followed by a ready state, or the ready state alone. planWeekDataManager
 * must be assigned before fetchAllData is called, and results arrive through
 * onboardingPlanReadyViewState.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.preferences.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingPlanReadyViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    private val mutablePlanReadyViewState = MutableLiveData<OnboardingPlanReadyViewState>()
    val onboardingPlanReadyViewState: LiveData<OnboardingPlanReadyViewState> = mutablePlanReadyViewState

    lateinit var planWeekDataManager: PlanWeekDataManager

    fun fetchAllData(hasLoadingStateBeenShown: Boolean) {
        val wsConfig = appPreferences.getWSConfig()

        val planType = wsConfig.plan ?: ROPlanType.LoseWeight // Defaulting to lose weight just in case

        val currentWeekPlanned = planWeekDataManager.getWorkoutsForPlanOnCurrentWeek()
        val availableWorkoutsCurrentWeek = currentWeekPlanned.filterNotNull()

        // Only retrieve next week's workouts if the user has 5 or fewer workouts this week
        val nextWeekPlannedWorkouts = if (availableWorkoutsCurrentWeek.size <= 5) planWeekDataManager.getWorkoutsForPlanOnNextWeeks(1) else emptyList()

        val workoutDays = PlanDaysUtils.getEnabledDaysOnly(appPreferences.getWSConfig().planDays)

        // Treats enabled days with no remaining workout as already past. With 4 enabled days and 3
        // workouts left, today is 1 and pairing starts at the second enabled day.
        val today = workoutDays.size - availableWorkoutsCurrentWeek.size

        // If more workouts remain than there are enabled days, today is negative and all enabled
        // days are used. zip then stops at the shorter list.
        val todayAndFutureDays = if (today in 0..workoutDays.size) {
            workoutDays.subList(today, workoutDays.size)
        } else {
            workoutDays
        }

        val workoutsTwoWeeks = availableWorkoutsCurrentWeek.zip(todayAndFutureDays){ exercise, day -> PlannedWorkout( exercise, WeekDay.fromCalendarInt(day)) }
        val workoutsThreeWeeks = nextWeekPlannedWorkouts.zip(workoutDays){ exercise, day -> PlannedWorkout( exercise, WeekDay.fromCalendarInt(day)) }


        viewModelScope.launch(Dispatchers.IO) {

            // Only the first display waits on a 4000 ms loading state, and the last PlanReady
            // argument tells the view whether that wait happened in this call.
            if( !hasLoadingStateBeenShown){

                mutablePlanReadyViewState.postValue(OnboardingPlanReadyViewState.PlanLoading(4000))
                delay(4000)
            }


            // The current-week workout count is read on the main thread, while postValue lets the
            // result be posted from the IO coroutine.
            mutablePlanReadyViewState.postValue(OnboardingPlanReadyViewState.PlanReady(workoutsTwoWeeks, workoutsThreeWeeks, withContext(Dispatchers.Main) { planWeekDataManager.getNumWorkoutsOnCurrentWeek(true) }, planType, !hasLoadingStateBeenShown))

        }

    }
}
