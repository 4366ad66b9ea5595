/*
 * Gson model of a scheduled live session: its id, start timestamp, the seconds left until it
 * begins, and the id of the linked workout.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class ROLiveSession (
    @SerializedName("live_session_id")
    val liveSessionId: Long,

    @SerializedName("start_timestamp")
    val startTimestamp: Long,

    @SerializedName("seconds_until_session")
    val secondsUntilSession: Long,

    @SerializedName("seven_workout_id")
    val sevenWorkoutId: Int
)
