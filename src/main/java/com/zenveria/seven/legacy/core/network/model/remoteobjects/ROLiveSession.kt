/*
 * Gson-mapped scheduled live session: its id, a start timestamp, the seconds remaining until it
 * begins, and the workout it runs.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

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
