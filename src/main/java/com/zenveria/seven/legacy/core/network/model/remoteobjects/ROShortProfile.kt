package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * remote object short profile: the public part of a profile that lists, notifications and duels
 * carry
 */
data class ROShortProfile(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("profile_picture")
    val profilePicture: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("bio")
    val bio: String? = null,

    @SerializedName("location")
    val location: String? = null,
) : Serializable {

    // The id other users' screens and requests address this profile by.
    val publicId: String?
        get() = id

    // Missing names collapse to empty parts before trimming, as in ROProfile.
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()
}
