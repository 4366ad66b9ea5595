/*
 * Models an arena response holding an optional next arena, an optional current arena and a list of
 * earlier arenas, each identified by arena id and start timestamp. Gson fills the nested classes
 * from the snake_case keys, and the status values decode into Arena.Status.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.model.entities.Arena

/**
 * Either single arena may be null, while previousArena carries the whole list.
 */
data class ResponseArenaGet(
    @SerializedName("next_arena")
    val nextArena: NextArena?,
    @SerializedName("current_arena")
    val currentArena: CurrentArena?,
    @SerializedName("previous_arenas")
    val previousArena: List<PreviousArena>
) {

    /**
     * Here activeCompetitors is nullable, so callers must handle a missing count.
     */
    data class NextArena(
        @SerializedName("arena_id")
        val arenaId: Long,
        @SerializedName("start_timestamp")
        val startTimestamp: Long,
        @SerializedName("active_competitors")
        val activeCompetitors: Int?
    )

    /**
     * Unlike NextArena, this class requires a status, the competitor count and the
     * did_daily_workout flag.
     */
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
     * dayEliminated stays null when the key is absent.
     */
    data class PreviousArena(
        @SerializedName("arena_id")
        val arenaId: Long,
        @SerializedName("start_timestamp")
        val startTimestamp: Long,
        @SerializedName("status")
        val status: Arena.Status,
        @SerializedName("day_eliminated")
        val dayEliminated: Int?
    )
}
