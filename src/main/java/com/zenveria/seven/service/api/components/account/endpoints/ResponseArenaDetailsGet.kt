/*
 * Gson maps a JSON arena-details response onto these read-only classes, matching each snake_case
 * key named in @SerializedName to a property. The top level groups competitors into three lists,
 * plus one Arena, one Stats object and a list of workout numbers.
 */
package com.zenveria.seven.service.api.components.account.endpoints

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

    data class Stats(
        @SerializedName("total_minutes_worked_out")
        val totalMinutesWorkedOut: Int,
        @SerializedName("total_calories_burned")
        val totalCaloriesBurned: Int,
        @SerializedName("daily_player_drop")
        val dailyPlayerDrop: List<Int>
    )

    /**
     * Status reuses the enum from the entities model, so JSON status values must match that enum's
     * constants. dayEliminated is the only nullable field here. Gson does not enforce Kotlin
     * non-null types if other keys are missing.
     */
    data class Arena(
        @SerializedName("arena_id")
        val arenaId: Long,
        @SerializedName("start_timestamp")
        val startTimestamp: Long,
        @SerializedName("status")
        val status: com.zenveria.seven.model.entities.Arena.Status,
        @SerializedName("did_daily_workout")
        val didDailyWorkout: Boolean,
        @SerializedName("day_eliminated")
        val dayEliminated: Int?
    )

    /**
     * clubMemberUntil is a Long, as startTimestamp is.
     */
    data class ArenaCompetitor(
        @SerializedName("account_id")
        val accountId: String,
        @SerializedName("profile_picture")
        val profilePicture: String,
        @SerializedName("club_member_until")
        val clubMemberUntil: Long
    )
}
