/*
 * Gson model for one user profile as it arrives from the server. Each property is mapped from its
 * snake_case JSON key by its SerializedName annotation, and all are mutable so they can be changed
 * after parsing. Scalar fields start as null, so a key that is absent from the JSON stays null.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ArenaInfo
import com.zenveria.seven.model.data.remotemodel.objects.LeagueInfo
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * When Gson uses it, keys missing from the JSON keep these defaults: empty LeagueInfo,
 * ROProgression and ArenaInfo instances, and an empty friends list.
 */
data class ROFriendsWith(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("profile_picture")
    var profilePicture: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("bio")
    var bio: String? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("private_profile")
    var privateProfile: String? = null,

    @SerializedName("club_member_until")
    var clubMemberUntil: Int? = null,

    @SerializedName("connection_status")
    var connectionStatus: String? = null,

    @SerializedName("league_info")
    var leagueInfo: LeagueInfo? = LeagueInfo(),

    @SerializedName("progression")
    var progression: ROProgression? = ROProgression(),

    @SerializedName("arena_info")
    var arenaInfo: ArenaInfo? = ArenaInfo(),

    @SerializedName("friends")
    var friends: ArrayList<String> = arrayListOf(),

    @SerializedName("custom_workouts_created")
    var customWorkoutsCreated: Int? = null,

    @SerializedName("custom_workouts_following")
    var customWorkoutsFollowing: Int? = null,

    )
