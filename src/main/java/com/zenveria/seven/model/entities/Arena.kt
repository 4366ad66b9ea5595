/*
 * Holds one arena's state as parsed by Gson: contestants grouped by outcome, the workout id for
 * each day, a start time in epoch seconds and the user's status.
 */
package com.zenveria.seven.model.entities

import com.google.gson.annotations.SerializedName

data class Arena (
    val id: Long,
    val startTimestamp: Long,
    val currentContestants: List<ArenaContestants>,
    val finishedContestants: List<ArenaContestants>,
    val eliminatedContestants: List<ArenaContestants>,
    val workouts: List<Int>,
    val didDailyWorkout: Boolean,
    val dailyPlayerDrop: List<Int>,
    val dayEliminated: Int?,
    val status: Status?,
    val caloriesBurned: Int
){
    enum class Status(){
        @SerializedName("active")
        ACTIVE,
        @SerializedName("won")
        WON,
        @SerializedName("eliminated")
        ELIMINATED
    }
    /**
     * Empty, but needed so that ArenaKt can declare the day-count and duration values as
     * extensions on Arena.Companion.
     */
    companion object {
    }
}
