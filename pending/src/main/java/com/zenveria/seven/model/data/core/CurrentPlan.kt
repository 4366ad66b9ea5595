/*
 * Realm-persisted record of the user's current workout plan: plan type and fitness level as
 * strings, two seven-slot lists of 1/0 workout flags (a base schedule and per-day overrides), and
 * optional override date, reset and start timestamps. A new instance has every day enabled in both
 * lists.
 */
package com.zenveria.seven.model.data.core

import com.zenveria.seven.legacy.core.database.entity.Syncable
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CurrentPlan : RealmObject() {

    @PrimaryKey
    var id: Int = PrimaryKeyFactory.getInstance().nextKey(CurrentPlan::class.java).toInt()
    var syncable: Syncable? = SyncableManager.newInstance(realm).newDefaultSyncable

    lateinit var fitnessLevel: String
    lateinit var type: String
    /**
     * Index 0 is Monday and 6 is Sunday. CurrentPlanManager reads these slots by index, so the
     * list must keep exactly seven entries.
     */
    lateinit var workoutDays: RealmList<Int>
    lateinit var overriddenWorkoutDays: RealmList<Int>
    var overriddenAt: String? = null // 'YYYY-MM-DD' to ISO 8601
    var lastReset: Long? = null

    var planStartDate: Long? = null

    init {
        type = ROPlanType.LoseWeight.value
        fitnessLevel = ROFitnessLevel.LEVEL_INTERMEDIATE.value
        workoutDays = RealmList(1, 1, 1, 1, 1, 1, 1) // M, Tu, W, Th, F, Sa, Su
        overriddenWorkoutDays = RealmList(1, 1, 1, 1, 1, 1, 1) // M, Tu, W, Th, F, Sa, Su
    }
}
