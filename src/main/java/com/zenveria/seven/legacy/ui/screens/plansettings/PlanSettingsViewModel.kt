/*
 * Holds the plan settings screen state as LiveData, starting at Loading and moving to Ready once
 * init reads the current plan on the IO dispatcher. Each user action reads the current Ready
 * state, saves the change through the plan use case or the reminder preferences in a background
 * coroutine, posts a copy of Ready with the new value, and most actions also send an analytics
 * event. Actions that arrive while the state is still Loading leave the view state unchanged, so
 * init has to run first for the screen to react.
 */
package com.zenveria.seven.legacy.ui.screens.plansettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.plan.ResetPlan
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.analytics.events.workout.PlanDifficultyChanged
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CurrentPlanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanSettingsViewModel(
    internal val appPreferences: AppPreferences,
    private val planWeekDataManager: PlanWeekDataManager,
    internal val currentPlanUseCase: CurrentPlanUseCase,
    private val analyticsController: AnalyticsController,
    private val updateProgression: UpdateProgressionUseCase
) : ViewModel() {

    /**
     * Starts as Loading and is only ever updated with postValue, so updates can come from
     * background threads; because postValue applies later on the main thread, reading value right
     * after a post can still return the previous state.
     */
    private val mutableViewState =
        MutableLiveData<PlanSettingsViewState>(PlanSettingsViewState.Loading)

    val planSettingsViewState: LiveData<PlanSettingsViewState>
        get() = mutableViewState
    /**
     * If there is no current plan, nothing is posted and the state stays Loading.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val plan = currentPlanUseCase.currentPlan
            if (plan != null) {
                // Build the Ready state from the current plan and post it.
                val workoutDays = plan.workoutDays.mapIndexed { index, i ->
                    Pair(
                        WeekDay.fromZeroStartingIndex(index), i == 1
                    )
                }.toMap()
                // workoutDays holds one flag per position, and only 1 marks a workout day; for
                // example 1,0,1,0,0,0,0 selects the days at zero-based indexes 0 and 2. An
                // unrecognised remote plan type or fitness level falls back to LoseWeight or
                // LEVEL_INTERMEDIATE.
                mutableViewState.postValue(
                    PlanSettingsViewState.Ready(
                        currentPlan = ROPlanType.getFromRemoteValue(plan.type)
                            ?: ROPlanType.LoseWeight,
                        currentDifficulty = ROFitnessLevel.getFromRemoteValue(plan.fitnessLevel)
                            ?: ROFitnessLevel.LEVEL_INTERMEDIATE,
                        selectedDays = workoutDays.filter { days -> days.value }.keys.toSet(),
                        reminderState = getReminderState(),
                        showResetPlanConfirmation = false
                    )
                )
            }
        }
    }

    /**
     * Returns NeverSet until a reminder has been saved once; after that it returns the stored time
     * and enabled flag, even if notifications were later turned off.
     */
    private fun getReminderState(): ReminderState {
        if (appPreferences.reminderPreferences.hasSetReminderAtLeastOnce) {
            return ReminderState.Set(
                appPreferences.reminderPreferences.workoutTimeOfTheDay,
                appPreferences.reminderPreferences.isWorkoutNotificationsEnabled
            )
        }
        return ReminderState.NeverSet
    }


    /**
     * A reset is offered only after the first week of the plan and only when its workouts are
     * unlocked, so week 1 always returns false.
     */
    fun canResetPlan(): Boolean {
        return planWeekDataManager.currentWeekInPlan > 1 && planWeekDataManager.areWorkoutsUnlockedInPlan()
    }

    /**
     * Does nothing unless the state is Ready; the callback lets the caller show its own dialog for
     * a first reminder, while an existing reminder is simply re-enabled.
     */
    fun handleNotificationAccepted(showDialogWhenReminderNeverSet: () -> Unit) {
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                if (stateValue.reminderState == ReminderState.NeverSet) {
                    // If it's never been set, the caller shows its dialog instead
                    showDialogWhenReminderNeverSet()
                } else {
                    // otherwise just toggle
                    toggleReminder(true)
                }
            }

            else -> {}
        }
    }

    fun resetPlan() {
        viewModelScope.launch(Dispatchers.IO) {
            // The reset runs in the background and is not awaited, so it may finish after the
            // confirmation is hidden and the event is sent.
            currentPlanUseCase.resetPlan()
        }
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                mutableViewState.postValue(stateValue.copy(showResetPlanConfirmation = false))
                // The event takes the plan and difficulty from the state as it was when the reset
                // was chosen.
                val event = ResetPlan(
                    stateValue.currentPlan,
                    stateValue.currentDifficulty,
                    planWeekDataManager.currentWeekInPlan
                )
                analyticsController.sendEvent(event)
            }

            else -> {}
        }
    }

    fun selectDifficulty(difficulty: ROFitnessLevel) {
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                viewModelScope.launch(Dispatchers.IO) {
                    currentPlanUseCase.editDifficulty(difficulty)
                }
                mutableViewState.postValue(stateValue.copy(currentDifficulty = difficulty))
                // The old state supplies the previous difficulty, so the event records both the
                // old and the new level.
                analyticsController.sendEvent(
                    PlanDifficultyChanged(
                        stateValue.currentDifficulty,
                        difficulty,
                        Referrer.PLAN_SETUP
                    )
                )
            }

            else -> {}
        }
    }



    fun setReminder(selectedTimeOfDay: TimeOfDay) {
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Saving a time also turns notifications on and marks the reminder as set, so
                    // later getReminderState calls return Set.
                    appPreferences.editReminderPreferences() {
                        workoutTimeOfTheDay = selectedTimeOfDay
                        isWorkoutNotificationsEnabled = true
                        hasSetReminderAtLeastOnce = true
                    }
                }

                mutableViewState.postValue(
                    stateValue.copy(
                        reminderState = ReminderState.Set(
                            selectedTimeOfDay, true
                        )
                    )
                )
            }

            else -> {}
        }
        // This event is sent in every state, including while the state is still Loading.
        analyticsController.sendEvent(WorkoutScheduleTimeChanged(selectedTimeOfDay))

    }

    fun toggleReminder(isEnabled: Boolean) {
        // Only the enabled flag changes and the stored time of day is kept; this write runs
        // whatever the current state is.
        appPreferences.editReminderPreferences {
            isWorkoutNotificationsEnabled = isEnabled
        }
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                viewModelScope.launch(Dispatchers.IO) {
                    appPreferences.editReminderPreferences {
                        isWorkoutNotificationsEnabled = isEnabled
                    }

                }
                // The time is read back from preferences rather than from the old state, so
                // toggling from NeverSet produces a Set state that holds the stored time.
                mutableViewState.postValue(
                    stateValue.copy(
                        reminderState = ReminderState.Set(
                            appPreferences.reminderPreferences.workoutTimeOfTheDay, isEnabled
                        )
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Only shows or hides the reset dialog; it saves nothing and sends no event.
     */
    fun toggleResetPlanConfirmation(showConfirmation: Boolean) {
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                mutableViewState.postValue(stateValue.copy(showResetPlanConfirmation = showConfirmation))
            }

            else -> {

            }
        }
    }

    /**
     * Replaces the whole set of days rather than adding or removing one day, and an empty set is
     * passed on as given.
     */
    fun updatedSelectedDays(selectedDays: Set<WeekDay>) {
        when (val stateValue = mutableViewState.value) {
            is PlanSettingsViewState.Ready -> {
                viewModelScope.launch(Dispatchers.IO) {
                    currentPlanUseCase.editSelectedDays(selectedDays)
                }
                mutableViewState.postValue(stateValue.copy(selectedDays = selectedDays))
                analyticsController.sendEvent(
                    WorkoutScheduleDaysChanged(selectedDays, Referrer.PLAN_SETUP)
                )
            }

            else -> {}
        }
    }

    /**
     * NeverSet means no reminder time has ever been saved; Set holds the saved time and whether
     * notifications are on.
     */
    sealed class ReminderState {
        data object NeverSet : ReminderState()
        data class Set(
            val timeOfDay: TimeOfDay,
            val isEnabled: Boolean
        ) : ReminderState()
    }
}
