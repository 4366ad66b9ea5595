/*
 * Applies edits to the user's current workout plan and publishes the updated plan to observers.
 * Most edit methods first write the new value into the workspace config in app preferences. They
 * then update the database through a CurrentPlanManager on the main dispatcher and emit the plan
 * on currentPlanFlow. observeCurrentPlan gives each new subscriber the stored plan before later
 * emissions. Changing workout days and setting a reminder both reschedule reminders.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.plans.Week
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext

class CurrentPlanUseCaseImpl(
    private val appPreferences: AppPreferences,
    internal val reminderScheduler: ReminderScheduler
) : CurrentPlanUseCase {
    /**
     * Opened once at construction and shared by every CurrentPlanManager made here; code that
     * touches it is switched to Dispatchers.Main.
     */
    internal val realm = DatabaseConfig.getDefaultRealm()

    /**
     * Default settings keep no replay and no buffer, so a plan emitted while nothing collects is
     * dropped, and emit suspends until active collectors take it.
     */
    internal val currentPlanFlow: MutableSharedFlow<CurrentPlan> = MutableSharedFlow()

    override suspend fun editDifficulty(newValue: ROFitnessLevel) {
        appPreferences.editWsConfig {
            fitnessLevel = newValue
        }
        withContext(Dispatchers.Main) {
            CurrentPlanManager(realm).apply {
                updateFitnessLevel(newValue)
                currentPlanFlow.emit(currentPlan)
            }
        }
    }

    override suspend fun editPlan(newValue: ROPlanType) {
        appPreferences.editWsConfig {
            plan = newValue
        }

        withContext(Dispatchers.Main) {
            with(CurrentPlanManager(realm)) {
                updatePlanType(newValue)
                currentPlanFlow.emit(currentPlan)
            }
        }
    }

    /**
     * Builds a map for each day in Week.weekDaysFromMonday, keyed by its calendar int and true
     * when selected; for example, a set holding only Monday maps Monday's int to true and every
     * other day to false.
     */
    override suspend fun editSelectedDays(selectedDays: Set<WeekDay>) = editSelectedDays(
        Week.weekDaysFromMonday.associate { weekDay -> weekDay.toCalendarInt() to (weekDay in selectedDays) }
    )

    override suspend fun editSelectedDays(newValue: Map<Int, Boolean>) {
        appPreferences.editWsConfig {
            planDays = newValue.toMutableMap()
        }

        withContext(Dispatchers.Main) {
            with(CurrentPlanManager(realm)) {
                updateWorkoutDays(newValue)
                currentPlanFlow.emit(currentPlan)
            }

            // Only a change of workout days clears the primary workout snooze; this happens after
            // the new days are stored.
            appPreferences.clearPrimaryWorkoutSnooze()
            reminderScheduler.rescheduleAllReminders()
        }
    }

    override val currentPlan: CurrentPlan get() = CurrentPlanManager(realm).getCurrentPlan()

    override fun observeCurrentPlan(): Flow<CurrentPlan> = currentPlanFlow.onSubscription {
        // Falls back to a fresh default realm when the held instance has been closed
        val initialPlan = withContext(Dispatchers.Main) {
            if (realm.isClosed.not() && realm != null) CurrentPlanManager(realm).getCurrentPlan()
            else {
                val databaseRealm = DatabaseConfig.getDefaultRealm()
                CurrentPlanManager(databaseRealm).getCurrentPlan()
            }
        }
        // Goes only to the collector that just subscribed, before it starts receiving shared
        // emissions.
        emit(initialPlan)
    }

    override suspend fun overrideDay(day: Int, isOverride: Boolean) = withContext(Dispatchers.Main) {
        with(CurrentPlanManager(realm)) {
            overrideDay(day, isOverride)
            currentPlanFlow.emit(currentPlan)
        }
    }

    override suspend fun resetPlan() = withContext(Dispatchers.Main) {
        with(CurrentPlanManager(realm)) {
            // Stores seconds since the epoch, so 1,700,000,123,456 ms becomes 1,700,000,123.
            setResetTimestamp(System.currentTimeMillis() / 1000)
            currentPlanFlow.emit(currentPlan)
        }
    }

    /**
     * Turns on workout notifications with the chosen time and reschedules, without touching the
     * plan or emitting on the flow.
     */
    override suspend fun setReminder(timeOfDay: TimeOfDay) {

        appPreferences.editReminderPreferences {
            isWorkoutNotificationsEnabled = true
            workoutTimeOfTheDay = timeOfDay
            hasSetReminderAtLeastOnce = true
        }

        withContext(Dispatchers.Main) {
            reminderScheduler.rescheduleAllReminders()
        }
    }


}
