/*
 * One league participant as parsed by Gson: profile, workout count, and first workout start kept
 * as an unparsed string.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class ROLeagueParticipant (
    @SerializedName("profile")
    val profile: ROProfile,

    @SerializedName("workout_count")
    val workoutCount: Int,

    @SerializedName("first_workout_started_at")
    val firstWorkoutStartedAt: String
)
