/*
 * Holds one contact recommendation read by Gson: a profile, a FriendsWith list, a score and a
 * source.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.FriendsWith

data class ROContactRecommendations(
    @SerializedName("friends_with")
    var friendsWith: ArrayList<FriendsWith> = arrayListOf(),
    @SerializedName("profile")
    var profile: ROProfile? = ROProfile(),
    @SerializedName("score")
    var score: Int? = null,
    @SerializedName("source")
    var source: String? = null
)
