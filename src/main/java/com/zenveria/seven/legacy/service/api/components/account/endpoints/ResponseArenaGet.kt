/*
 * Gson-mapped response describing the user's arenas: an upcoming one, the one currently running
 * and the past ones. Each nested class binds snake_case JSON keys through @SerializedName, and the
 * two status fields reuse Arena.Status from the entity model.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.model.entities.Arena

/**
 * nextArena and currentArena are nullable, so either key may be absent. Gson fills fields by
 * reflection, so a missing previous_arenas key can still leave this non-null list null at runtime.
 */
data class ResponseArenaGet(

    @SerializedName("next_arena")
    val nextArena: NextArena?,

    @SerializedName("current_arena")
    val currentArena: CurrentArena?,

    @SerializedName("previous_arenas")
    val previousArena: List<PreviousArena>
) {

    data class CurrentArena(

        @SerializedName("arena_id")
        val arenaId: Long,

        @SerializedName("start_timestamp")
        val startTimestamp: Long,

        @SerializedName("status")
        val status: Arena.Status,

        @SerializedName("active_competitors")
        val activeCompetitors: Int,

        @SerializedName("did_daily_workout")
        val didDailyWorkout: Boolean
    )

    /**
     * activeCompetitors is nullable here, unlike in CurrentArena, so the count can be missing.
     */
    data class NextArena(
        @SerializedName("arena_id")
        val arenaId: Long,

        @SerializedName("start_timestamp")
        val startTimestamp: Long,

        @SerializedName("active_competitors")
        val activeCompetitors: Int?,
    )

    /**
     * dayEliminated is nullable and stays null when the key is absent.
     */
    data class PreviousArena(
        @SerializedName("arena_id")
        val arenaId: Long,

        @SerializedName("start_timestamp")
        val startTimestamp: Long,

        @SerializedName("status")
        val status: Arena.Status,

        @SerializedName("day_eliminated")
        val dayEliminated: Int?,
    )


}
