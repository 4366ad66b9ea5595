/*
 * Holds one user's profile as read from JSON, with each property bound by its SerializedName key
 * to a snake_case field. It carries identity and profile text, connection state, counters, a list
 * of friend strings and three nested info objects. Nothing here validates or converts values, so
 * callers get whatever text or number the JSON held.
 */
package com.zenveria.seven.model.data.remotemodel

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ArenaInfo
import com.zenveria.seven.model.data.remotemodel.objects.LeagueInfo
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. If that
 * constructor is used, missing keys leave the scalars null, the three nested objects as empty
 * instances and friends as an empty list. An explicit JSON null can still replace these.
 */
data class FriendsWith(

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
    var friends: ArrayList<String> = ArrayList(),

    @SerializedName("custom_workouts_created")
    var customWorkoutsCreated: Int? = null,

    @SerializedName("custom_workouts_following")
    var customWorkoutsFollowing: Int? = null
)
