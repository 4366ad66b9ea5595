/*
 * Holds one plan record as Gson reads it from the snake_case JSON keys, with every field except id
 * nullable, and exposes id as remoteId so it fits the syncable object contract.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject

data class ROPlan(
    @SerializedName("id") val id: Long,
    @SerializedName("fitness_level") val fitnessLevel: ROFitnessLevel?,
    @SerializedName("type") val type: ROPlanType?,
    @SerializedName("workout_days") val workoutDays: Int?,
    @SerializedName("overridden_workout_days") val overriddenWorkoutDays: Int?,
    @SerializedName("overridden_at") val overriddenAt: String?,
    @SerializedName("last_reset") val lastReset: Long?,
    @SerializedName("plan_start_date") val planStartDate: Long?
): SyncableRemoteObject {
    /**
     * remoteId just returns id, so the server id reaches the sync side without a second stored
     * field.
     */
    override val remoteId: Long
        get() = id
}
