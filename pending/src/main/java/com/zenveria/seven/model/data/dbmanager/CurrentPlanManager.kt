/*
 * Reads and writes the single CurrentPlan row through Realm and announces local changes through
 * DataChangeManager. getCurrentPlan is the entry point for each update method: it returns the
 * first stored plan, or creates and saves one seeded from the default days in PlanDaysUtils. Each
 * update fetches that plan, changes fields inside executeTransaction, and then fires
 * onCurrentPlanChanged. Any exception, including one from a rolled-back transaction, goes to
 * handleTransactionError, and in most methods this skips the notification. Day lists run from
 * index 0 for Monday to 6 for Sunday, while incoming maps are keyed by Calendar constants.
 */
package com.zenveria.seven.model.data.dbmanager

import com.zenveria.seven.model.data.core.CurrentPlan
import com.zenveria.seven.model.data.dbmanager.base.DbManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanDaysUtils

import io.realm.Realm
import io.realm.RealmList

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CurrentPlanManager(
    realmInstance: Realm? = null
) : DbManager(realmInstance, CurrentPlan::class.java) {
    
    /**
     * Initialize and save a new CurrentPlan instance with default configurations.
     */
    private fun setupFirstCurrentPlan(): CurrentPlan {
        val plan = CurrentPlan()
        val selectedDays = PlanDaysUtils.getDefaultEnabledDays()
        // Map keys are Calendar constants (Sunday is 1, Monday is 2), but list slots are
        // Monday-first, so each slot is looked up explicitly. A missing or false entry gives 0.
        plan.workoutDays = RealmList(
            if (selectedDays[Calendar.MONDAY] == true) 1 else 0,  // M
            if (selectedDays[Calendar.TUESDAY] == true) 1 else 0,  // Tu
            if (selectedDays[Calendar.WEDNESDAY] == true) 1 else 0,  // W
            if (selectedDays[Calendar.THURSDAY] == true) 1 else 0,  // Th
            if (selectedDays[Calendar.FRIDAY] == true) 1 else 0,  // F
            if (selectedDays[Calendar.SATURDAY] == true) 1 else 0,   // S
            if (selectedDays[Calendar.SUNDAY] == true) 1 else 0   // Su
        )
        // Overrides start as a separate copy of the base days, so later per-day overrides leave
        // workoutDays untouched.
        plan.overriddenWorkoutDays = RealmList(*plan.workoutDays.toTypedArray())
        var result = plan
        try {
            realm.executeTransaction {
                // The managed copy replaces result. If the transaction fails, the unmanaged plan
                // is returned instead and nothing is saved.
                result = it.copyToRealmOrUpdate(plan)
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
        return result
    }

    fun deleteAll() {
        try {
            // Removes every stored plan, so the next getCurrentPlan call creates a fresh default
            // one.
            realm.where(CurrentPlan::class.java).findAll().deleteAllFromRealm()
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Creates the plan lazily, so callers always get a non-null plan, though after a failed save
     * it is an unmanaged object.
     */
    fun getCurrentPlan(): CurrentPlan =
        realm.where(CurrentPlan::class.java).findFirst() ?: setupFirstCurrentPlan()

    /**
     * day is used directly as a list index, 0 for Monday to 6 for Sunday. An index outside 0..6
     * throws inside the transaction and ends in handleTransactionError.
     */
    fun overrideDay(day: Int, hasWorkout: Boolean) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.overriddenWorkoutDays[day] = if (hasWorkout) 1 else 0
                // Records the date of the latest override as yyyy-MM-dd, using a fixed English
                // locale and the device's default time zone.
                currentPlan.overriddenAt =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun setResetTimestamp(timestamp: Long) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.lastReset = timestamp
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun updateCurrentPlan(updatedPlan: CurrentPlan, fromSync: Boolean) {
        // Local edits first go through handleSyncPendingWriteScenario with the incoming id.
        // Updates applied from sync skip that step and also skip the change notification below.
        if (!fromSync) handleSyncPendingWriteScenario(updatedPlan.id)
        try {
            // The row changed is whichever plan getCurrentPlan returns, not one looked up by
            // updatedPlan.id. Every field except id and syncable is copied over.
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.apply {
                    fitnessLevel = updatedPlan.fitnessLevel
                    type = updatedPlan.type
                    workoutDays = updatedPlan.workoutDays
                    overriddenWorkoutDays = updatedPlan.overriddenWorkoutDays
                    overriddenAt = updatedPlan.overriddenAt
                    lastReset = updatedPlan.lastReset
                    planStartDate = updatedPlan.planStartDate
                }
            }
        } catch (e: Exception) {
            handleTransactionError(e)
        }
        // Unlike the other update methods, this runs after the try/catch, so a failed local update
        // still notifies listeners.
        if (!fromSync) {
            DataChangeManager.getInstance().onCurrentPlanChanged()
        }
    }

    fun updateFitnessLevel(fitnessLevel: ROFitnessLevel) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.fitnessLevel = fitnessLevel.value
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun updatePlanStartDate(planStartDate: Long) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.planStartDate = planStartDate
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun updatePlanType(planType: ROPlanType) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.type = planType.value
            }
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Selections are keyed by Calendar constants and written Monday-first. Example: Monday has
     * base 1 and override 0 and is still selected, so its override stays 0. Tuesday has base 0 and
     * override 1 and is now selected, so its override becomes 1. A day absent from the map never
     * equals the old flag, so both lists get 0 for it.
     */
    fun updateWorkoutDays(selectedDays: Map<Int, Boolean>) {
        try {
            val currentPlan = getCurrentPlan()
            // Both lists are rebuilt in one transaction. The override list is computed first
            // because it compares against the old workoutDays, which the second assignment
            // replaces.
            realm.executeTransaction {
                // Keep a day's override while its plan setting is unchanged, otherwise take the new selection
                currentPlan.overriddenWorkoutDays = RealmList(
                    if (selectedDays[Calendar.MONDAY] == (currentPlan.workoutDays[0] == 1))
                        currentPlan.overriddenWorkoutDays[0]
                    else
                        if (selectedDays[Calendar.MONDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.TUESDAY] == (currentPlan.workoutDays[1] == 1))
                        currentPlan.overriddenWorkoutDays[1]
                    else
                        if (selectedDays[Calendar.TUESDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.WEDNESDAY] == (currentPlan.workoutDays[2] == 1))
                        currentPlan.overriddenWorkoutDays[2]
                    else
                        if (selectedDays[Calendar.WEDNESDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.THURSDAY] == (currentPlan.workoutDays[3] == 1))
                        currentPlan.overriddenWorkoutDays[3]
                    else
                        if (selectedDays[Calendar.THURSDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.FRIDAY] == (currentPlan.workoutDays[4] == 1))
                        currentPlan.overriddenWorkoutDays[4]
                    else
                        if (selectedDays[Calendar.FRIDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.SATURDAY] == (currentPlan.workoutDays[5] == 1))
                        currentPlan.overriddenWorkoutDays[5]
                    else
                        if (selectedDays[Calendar.SATURDAY] == true) 1 else 0,

                    if (selectedDays[Calendar.SUNDAY] == (currentPlan.workoutDays[6] == 1))
                        currentPlan.overriddenWorkoutDays[6]
                    else
                        if (selectedDays[Calendar.SUNDAY] == true) 1 else 0
                )

                // Update workoutDays
                currentPlan.workoutDays = RealmList(
                    if (selectedDays[Calendar.MONDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.TUESDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.WEDNESDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.THURSDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.FRIDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.SATURDAY] == true) 1 else 0,
                    if (selectedDays[Calendar.SUNDAY] == true) 1 else 0
                )
            }
            // Listeners are told once, after both lists are committed together.
            DataChangeManager.getInstance().onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

}
