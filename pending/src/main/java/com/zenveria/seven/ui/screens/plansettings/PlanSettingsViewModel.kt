/*
 * Builds the plan settings screen state from the current plan and applies the user's edits to it.
 * On creation, `init` collects `observeCurrentPlan` on the IO dispatcher. For each plan it
 * switches to Main, maps the plan to a `Ready` state and posts it. Each action acts only once the
 * state is `Ready`: it launches its use-case write on IO, posts a copied state where needed and
 * sends an analytics event. Reminder data lives in `AppPreferences`, which both
 * `currentReminderState` and `toggleReminder` read back.
 */
package com.zenveria.seven.ui.screens.plansettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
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
import kotlinx.coroutines.withContext

class PlanSettingsViewModel(
    private val appPreferences: AppPreferences,
    private val planWeekDataManager: PlanWeekDataManager,
    private val currentPlanUseCase: CurrentPlanUseCase,
    private val analyticsController: AnalyticsController
) : ViewModel() {
    /**
     * `NeverSet` means the user has never chosen a reminder time, which is what makes
     * `handleNotificationAccepted` show a dialog instead of enabling reminders.
     */
    sealed class ReminderState {
        data class Set(val timeOfDay: TimeOfDay, val isEnabled: Boolean) : ReminderState()
        data object NeverSet : ReminderState()
    }

    /**
     * While the state is still `Loading`, every action method's cast to `Ready` fails and its body
     * is skipped.
     */
    private val _viewState = MutableLiveData<PlanSettingsViewState>(PlanSettingsViewState.Loading)
    val planSettingsViewState: LiveData<PlanSettingsViewState> = _viewState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.observeCurrentPlan().collect { plan ->
                withContext(Dispatchers.Main) {
                    // Only flags equal to 1 count as workout days, so flags `[1, 0, 1]` mark
                    // indexes 0 and 2 as selected and index 1 as not selected.
                    val workoutDays = plan.workoutDays.mapIndexed { index, workoutDay ->
                        WeekDay.fromZeroStartingIndex(index) to (workoutDay == 1)
                    }.toMap()

                    // Every emission rebuilds the whole `Ready` state, so an open reset
                    // confirmation is cleared and the reminder state is re-read from preferences.
                    // An unknown plan type falls back to `LoseWeight` and an unknown level to
                    // `LEVEL_INTERMEDIATE`.
                    _viewState.postValue(
                        PlanSettingsViewState.Ready(
                            ROPlanType.getFromRemoteValue(plan.type) ?: ROPlanType.LoseWeight,
                            ROFitnessLevel.getFromRemoteValue(plan.fitnessLevel) ?: ROFitnessLevel.LEVEL_INTERMEDIATE,
                            workoutDays.filter { it.value }.keys.toSet(),
                            currentReminderState(),
                            showResetPlanConfirmation = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns `Set`, built from the stored time and enabled flag, only after a reminder has been
     * saved at least once.
     */
    private fun currentReminderState(): ReminderState {
        return if (appPreferences.reminderPreferences.hasSetReminderAtLeastOnce) {
            ReminderState.Set(appPreferences.reminderPreferences.workoutTimeOfTheDay, appPreferences.reminderPreferences.isWorkoutNotificationsEnabled)
        } else {
            ReminderState.NeverSet
        }
    }

    fun canResetPlan(): Boolean {
        // A reset is offered only from week 2 onwards, and only while `areWorkoutsUnlockedInPlan`
        // is true.
        return planWeekDataManager.currentWeekInPlan > 1 && planWeekDataManager.areWorkoutsUnlockedInPlan()
    }

    /**
     * Runs the callback only when no reminder was ever set; otherwise it turns the existing
     * reminder back on.
     */
    fun handleNotificationAccepted(showDialogWhenReminderNeverSet: () -> Unit) {
        (_viewState.value as? PlanSettingsViewState.Ready)?.let {
            if (it.reminderState == ReminderState.NeverSet) {
                showDialogWhenReminderNeverSet()
            } else {
                toggleReminder(true)
            }
        }
    }

    fun resetPlan() {
        // The challenge progress update sits in the same coroutine as the reset, so it starts only
        // after `resetPlan` returns.
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.resetPlan()
            SevenMonthChallengeController.getInstance().updateProgress(UpdateCaller.CALLER_DATA_RESET)
        }

        (_viewState.value as? PlanSettingsViewState.Ready)?.let {
            // Hiding the confirmation and sending the event do not wait for the reset coroutine,
            // and the event reads `currentWeekInPlan` at call time.
            _viewState.postValue(it.copy(showResetPlanConfirmation = false))
            analyticsController.sendEvent(ResetPlan(it.currentPlan, it.currentDifficulty, planWeekDataManager.currentWeekInPlan))
        }
    }

    fun selectDifficulty(difficulty: ROFitnessLevel) {
        (_viewState.value as? PlanSettingsViewState.Ready)?.let { readyState ->
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.editDifficulty(difficulty)
            }
            // The event pairs the old difficulty from the current state with the new one. No state
            // is posted here.
            analyticsController.sendEvent(PlanDifficultyChanged(readyState.currentDifficulty, difficulty, Referrer.PLAN_SETUP))
        }
    }

    fun setReminder(selectedTimeOfDay: TimeOfDay) {
        (_viewState.value as? PlanSettingsViewState.Ready)?.let { readyState ->
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.setReminder(selectedTimeOfDay)
            }
            // The state is posted with the reminder enabled straight away, without waiting for the
            // coroutine.
            _viewState.postValue(readyState.copy(reminderState = ReminderState.Set(selectedTimeOfDay, isEnabled = true)))
        }
        // This event is sent even when the state is not `Ready`.
        analyticsController.sendEvent(WorkoutScheduleTimeChanged(selectedTimeOfDay))
    }

    fun toggleReminder(isEnabled: Boolean) {
        // The enabled flag is saved first and regardless of state, so the stored time read below
        // belongs to the edited preferences.
        appPreferences.editReminderPreferences {
            isWorkoutNotificationsEnabled = isEnabled
        }

        (_viewState.value as? PlanSettingsViewState.Ready)?.let { readyState ->
            viewModelScope.launch(Dispatchers.IO) {
                // The reminder is set again with the stored time, while the view state takes its
                // enabled flag from the argument.
                currentPlanUseCase.setReminder(appPreferences.reminderPreferences.workoutTimeOfTheDay)
            }
            _viewState.postValue(
                readyState.copy(
                    reminderState = ReminderState.Set(
                        appPreferences.reminderPreferences.workoutTimeOfTheDay,
                        isEnabled = isEnabled
                    )
                )
            )
        }
    }

    fun toggleResetPlanConfirmation(showConfirmation: Boolean) {
        (_viewState.value as? PlanSettingsViewState.Ready)?.let {
            _viewState.postValue(it.copy(showResetPlanConfirmation = showConfirmation))
        }
    }

    /**
     * As with difficulty, only the use-case write and the event happen here; no state is posted.
     */
    fun updatedSelectedDays(selectedDays: Set<WeekDay>) {
        (_viewState.value as? PlanSettingsViewState.Ready)?.let {
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.editSelectedDays(selectedDays)
            }
            analyticsController.sendEvent(WorkoutScheduleDaysChanged(selectedDays, Referrer.PLAN_SETUP))
        }
    }
}
