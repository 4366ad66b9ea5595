/*
 * Gson-mapped live session summary: image URL lists and counts for users who joined and who plan
 * to join, plus the workout id.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

/**
 * secondsUntilSession is the only var, and since this is a data class, changing it alters equals
 * and hashCode.
 */
data class ROLiveSessionInfo (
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
    val planningToJoinImageUrls: List<String>
)
