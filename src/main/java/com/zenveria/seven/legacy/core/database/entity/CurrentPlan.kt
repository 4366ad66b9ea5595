/*
 * Stores the user's current plan as a Realm object. Each construction takes a new primary key and
 * a default syncable, and seeds the fitness level, plan type and two seven-entry day lists with
 * defaults. updateObj later overwrites the plan fields from another instance, leaving id and
 * syncable untouched.
 */
package com.zenveria.seven.legacy.core.database.entity

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * CurrentPlan is the local DB representation of the user's current plan.
 */
open class CurrentPlan : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    var syncable: Syncable? = null

    var fitnessLevel: String

    var planStartDate: Long? = null

    var type: String

    var overriddenAt: String? = null

    var workoutDays: RealmList<Int?>

    var overriddenWorkoutDays: RealmList<Int?>
    var lastReset: Long? = null

    init {
        // Every construction calls nextKey for this class and narrows the result with toInt(),
        // including constructions whose object is never saved.
        id = PrimaryKeyFactory.getInstance().nextKey(CurrentPlan::class.java).toInt()
        syncable = SyncableManager.newInstance(realm).newDefaultSyncable
        fitnessLevel = ROFitnessLevel.LEVEL_INTERMEDIATE.value
        type = ROPlanType.LoseWeight.value

        // Both lists start with seven entries, each set to 1; the element type is nullable Int.
        workoutDays = RealmList(1,1,1,1,1,1,1)
        overriddenWorkoutDays= RealmList(1,1,1,1,1,1,1)
    }

    /**
     * Copies the field values of the given plan onto this one; the id and syncable stay as they are.
     */
    fun updateObj(updatedPlan: CurrentPlan) {
        fitnessLevel = updatedPlan.fitnessLevel
        type = updatedPlan.type
        workoutDays = updatedPlan.workoutDays
        overriddenWorkoutDays = updatedPlan.overriddenWorkoutDays
        overriddenAt = updatedPlan.overriddenAt
        lastReset = updatedPlan.lastReset
        planStartDate = updatedPlan.planStartDate
    }
}
