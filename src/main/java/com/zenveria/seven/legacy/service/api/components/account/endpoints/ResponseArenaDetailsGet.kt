/*
 * Models the JSON body of an arena details response for Gson, with each property read from the
 * snake_case key named in its SerializedName annotation. The three competitor lists share one
 * nested competitor shape, and separate nested classes hold the arena record and its statistics.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName

data class ResponseArenaDetailsGet(

    @SerializedName("current_competitors")
    val currentCompetitors: List<ArenaCompetitor>,
    @SerializedName("finished_competitors")
    val finishedCompetitors: List<ArenaCompetitor>,
    @SerializedName("eliminated_competitors")
    val eliminatedCompetitors: List<ArenaCompetitor>,
    @SerializedName("arena")
    val arena: Arena,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("workouts")
    val workouts: List<Int>
) {
    data class ArenaCompetitor(
        @SerializedName("account_id")
        val accountId: String,
        @SerializedName("profile_picture")
        val profilePicture: String,
        @SerializedName("club_member_until")
        val clubMemberUntil: Long
    )
    /**
     * Because this nested class shares the entity's name, status names the entity's Status enum by
     * its full package path. dayEliminated is the only nullable property in the response.
     */
    data class Arena(
        @SerializedName("arena_id")
        val arenaId: Long,
        @SerializedName("start_timestamp")
        val startTimestamp: Long,
        @SerializedName("status")
        val status: com.zenveria.seven.legacy.model.entities.Arena.Status,
        @SerializedName("did_daily_workout")
        val didDailyWorkout: Boolean,
        @SerializedName("day_eliminated")
        val dayEliminated: Int?
    )
    /**
     * Holds whole-number totals plus a per-day list, dailyPlayerDrop, whose length is set by the
     * JSON array.
     */
    data class Stats(
        @SerializedName("total_minutes_worked_out")
        val totalMinutesWorkedOut: Int,
        @SerializedName("total_calories_burned")
        val totalCaloriesBurned: Int,
        @SerializedName("daily_player_drop")
        val dailyPlayerDrop: List<Int>
    )
}
