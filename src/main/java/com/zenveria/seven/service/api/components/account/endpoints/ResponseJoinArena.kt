/*
 * Models the server reply to joining an arena. It holds the competitors in three lists (current,
 * finished and eliminated), the arena's own state and overall stats. Every field is non-null and
 * has no default, so each key is expected in the JSON.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.model.entities.Arena.Status

data class ResponseJoinArena(
    @SerializedName("current_competitors")
    val currentCompetitors: List<ArenaCompetitor>,
    @SerializedName("finished_competitors")
    val finishedCompetitors: List<ArenaCompetitor>,
    @SerializedName("eliminated_competitors")
    val eliminatedCompetitors: List<ArenaCompetitor>,
    @SerializedName("arena")
    val arena: Arena,
    @SerializedName("stats")
    val stats: Stats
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
     * Per-arena record, whose status reuses the Status enum nested in the legacy Arena entity
     * rather than a local type.
     */
    data class Arena(
        @SerializedName("arena_id")
        val arenaId: Long,
        @SerializedName("start_timestamp")
        val startTimestamp: Long,
        @SerializedName("status")
        val status: Status,
        @SerializedName("did_daily_workout")
        val didDailyWorkout: Boolean,
        @SerializedName("day_eliminated")
        val dayEliminated: Int
    )

    /**
     * Arena-wide totals; dailyPlayerDrop is an integer list taken as received.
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
