/*
 * Holds one arena challenge as read by Gson: contestant lists, per-day workouts, elimination day,
 * result status and calories burned.
 */
package com.zenveria.seven.legacy.model.entities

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
) {
    /**
     * Gson reads these from the lowercase strings in the annotations.
     */
    enum class Status {
        @SerializedName("active") ACTIVE,
        @SerializedName("won") WON,
        @SerializedName("eliminated") ELIMINATED,
    }

    /**
     * The empty companion lets ArenaKt attach its day-length and day-count functions.
     */
    companion object
}
