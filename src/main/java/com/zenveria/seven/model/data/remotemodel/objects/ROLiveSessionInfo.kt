/*
 * Live session details read by Gson from snake_case JSON keys: avatar URL lists and counts for
 * joined and planning users, the workout id, and a countdown in seconds.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

/**
 * secondsUntilSession is the only var, so the countdown can be changed in place after parsing;
 * equals and hashCode include it.
 */
data class ROLiveSessionInfo(
    @SerializedName("image_urls")
    val imageUrls: List<String>,
    @SerializedName("joined_user_count")
    val joinedUserCount: Int,
    @SerializedName("seconds_until_session")
    var secondsUntilSession: Int,
    @SerializedName("seven_workout_id")
    val sevenWorkoutId: Int,
    @SerializedName("planning_to_join_user_count")
    val planningToJoinUserCount: Int,
    @SerializedName("planning_to_join_image_urls")
    val planningToJoinImageUrls: List<String>,
)
