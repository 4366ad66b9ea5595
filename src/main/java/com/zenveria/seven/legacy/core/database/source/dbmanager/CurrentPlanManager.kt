package com.zenveria.seven.legacy.core.database.source.dbmanager

import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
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

/**
 * Manages the single CurrentPlan row. Each update loads the plan (creating it if absent), writes
 * inside a transaction, then notifies DataChangeManager. If any step throws,
 * handleTransactionError gets the exception and no notification is sent.
 */
class CurrentPlanManager(realmInstance: Realm? = null) : DbManager(realmInstance, CurrentPlan::class.java) {

    /**
     * Returns the current plan. There should be only one current plan.
     *
     * @return CurrentPlan
     */
    fun getCurrentPlan(): CurrentPlan = realm.where(CurrentPlan::class.java).findFirst()
            ?: CurrentPlan().apply {
                // The map is keyed by Calendar constants, where SUNDAY is 1 and MONDAY 2. A
                // missing or false entry counts as rest, so only MONDAY and FRIDAY set to true
                // gives [1,0,0,0,1,0,0].
                val localWorkoutDays = PlanDaysUtils.getDefaultEnabledDays()
                // Week starts on Monday; each day is stored as 1 (workout) or 0 (rest)
                workoutDays = RealmList(
                    if (localWorkoutDays[Calendar.MONDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.TUESDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.WEDNESDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.THURSDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.FRIDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.SATURDAY] == true) 1 else 0,
                    if (localWorkoutDays[Calendar.SUNDAY] == true) 1 else 0
                )
                // Overrides start out matching the weekly pattern.
                overriddenWorkoutDays = RealmList(*workoutDays.toTypedArray())
            }.let {
                var result = it
                try {
                    realm.executeTransaction { realm: Realm? ->    // changes should be executed within a transaction
                        result = realm!!.copyToRealm(it)
                    }
                    // Listeners hear of the new default plan only after the copy is committed.
                    DataChangeManager.instance.onCurrentPlanChanged()
                } catch (e: Exception) {
                    handleTransactionError(e)
                }
                result
            }

    fun setResetTimestamp(timestamp: Long) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction { currentPlan.lastReset = timestamp }
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Updates workout days.
     *
     * @param selectedDays map with Calendar.field as a key
     */
    fun updateWorkoutDays(selectedDays: Map<Int, Boolean>) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                // Any day absent from selectedDays becomes a rest day. A day keeps this week's
                // override while its plan setting is unchanged, otherwise it takes the new setting.
                val days = listOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                    Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY).map { if (selectedDays[it] == true) 1 else 0 }
                currentPlan.overriddenWorkoutDays = RealmList(*days.mapIndexed { index, day ->
                    if (day == currentPlan.workoutDays[index]) currentPlan.overriddenWorkoutDays[index] else day
                }.toTypedArray())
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
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Overrides the user preference for today. If false computed plan day will always be a rest day
     */
    fun overrideDay(day: Int, hasWorkout: Boolean) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction {
                currentPlan.overriddenWorkoutDays?.set(
                    day,
                    if (hasWorkout) 1 else 0
                )
                // The override holds for the week of this date (ASCII digits whatever the locale).
                currentPlan.overriddenAt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            }
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Updates fitness level for the current plan.
     *
     * @param fitnessLevel max fitness level accepted
     */
    fun updateFitnessLevel(fitnessLevel: ROFitnessLevel) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction { currentPlan.fitnessLevel = fitnessLevel.value }
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun updatePlanType(planType: ROPlanType) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction { currentPlan.type = planType.value }
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    /**
     * Provides the timestamp when the new plan week should begin.
     *
     * @param planStartDate timestamp in millis from the beginning of epoch
     */
    fun updatePlanStartDate(planStartDate: Long) {
        try {
            val currentPlan = getCurrentPlan()
            realm.executeTransaction { currentPlan.planStartDate = planStartDate }
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }

    fun updateCurrentPlan(updatedPlan: CurrentPlan, fromSync: Boolean) {
        // Sync-originated updates skip both the pending-write handling and the change
        // notification; local updates run both.
        if (!fromSync) handleSyncPendingWriteScenario(updatedPlan.id)
        try {
            val existingCurrentPlan = getCurrentPlan()
            realm.executeTransaction { realm: Realm? -> existingCurrentPlan.updateObj(updatedPlan) }
        } catch (e: Exception) {
            handleTransactionError(e)
        }
        if (!fromSync) {
            DataChangeManager.instance.onCurrentPlanChanged()
        }
    }

    fun deleteAll() {
        try {
            // With no row left, the next getCurrentPlan call recreates the default plan.
            realm.where(CurrentPlan::class.java).findAll().deleteAllFromRealm()
            DataChangeManager.instance.onCurrentPlanChanged()
        } catch (e: Exception) {
            handleTransactionError(e)
        }
    }
}
