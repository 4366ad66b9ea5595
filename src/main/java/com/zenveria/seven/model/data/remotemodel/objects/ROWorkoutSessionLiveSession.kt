/*
 * Links a workout session to a live session by id, with that session's joined user count as a
 * Long.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class ROWorkoutSessionLiveSession(
    @SerializedName("live_session_id")
    val liveSessionId: Long,
    @SerializedName("joined_user_count")
    val joinedUserCount: Long,
)
