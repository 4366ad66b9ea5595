package com.zenveria.seven.model.data.remotemodel.objects.syncable

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject

/**
 * JSON keys come from SerializedName, so renaming a property doesn't change the wire format.
 */
data class ROPlan(

    // plan's remote ID
    @SerializedName("id")
    val id: Long,

    // plan's fitness level
    @SerializedName("fitness_level")
    val fitnessLevel: ROFitnessLevel?,

    // type of plan
    @SerializedName("type")
    val type: ROPlanType?,

    // workout days
    @SerializedName("workout_days")
    val workoutDays: Int,

    // overridden workout days
    @SerializedName("overridden_workout_days")
    val overriddenWorkoutDays: Int,

    // overridden at
    @SerializedName("overridden_at")
    val overriddenAt: String?,

    // last reset
    @SerializedName("last_reset")
    val lastReset: Long?,

    // plan's start date
    @SerializedName("plan_start_date")
    val planStartDate: Long?

): SyncableRemoteObject {
    /**
     * Sync code identifies the plan by remoteId, which always returns the serialized id.
     */
    override fun getRemoteId(): Long = id
}
