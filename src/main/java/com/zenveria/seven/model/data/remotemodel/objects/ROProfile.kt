/*
 * Holds a user profile as parsed from the remote JSON and answers relationship questions about it.
 * Each relationship flag reads the two connections: the viewer's connection to the profile and the
 * profile's connection back. When a raw connection is absent, it is rebuilt from the remote
 * connection status through ProfileConnectionHelper. The companion's Gson instance serves both
 * toString and fromString, so the two round-trip the same JSON field names.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.usecases.ProfileConnectionHelper

import java.io.Serializable
import java.lang.reflect.Type

/**
 * Each field is filled by Gson under its SerializedName key. The three underscored fields stay
 * private, so callers go through the getters below, which supply fallbacks when they are missing.
 */
data class ROProfile(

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

    @SerializedName("follower_count")
    val followerCount: Int = 0,

    @SerializedName("following_count")
    val followingCount: Int = 0,

    @SerializedName("private_profile")
    val privateProfile: Boolean = false,

    @SerializedName("club_member_until")
    val clubMemberUntil: Long = 0,

    @SerializedName("connection")
    private val _connection: ROConnection? = null,

    @SerializedName("opposite_connection")
    private val _oppositeConnection: ROConnection? = null,

    @SerializedName("progression")
    val progression: ROProgression? = null,

    @SerializedName("number_of_custom_workouts_created")
    val numberOfCustomWorkoutsCreated: Int? = null,

    @SerializedName("number_of_custom_workouts_following")
    val numberOfCustomWorkoutsFollowing: Int? = null,

    @SerializedName("connection_status")
    private val _profileConnectionStatus: String? = null,

    @SerializedName("custom_workouts_created")
    val numbCustomWorkoutsCreated: Int? = null,

    @SerializedName("custom_workouts_followed")
    val numbCustomWorkoutsFollowing: Int? = null,

    @SerializedName("league_info")
    val leagueInfo: LeagueInfo? = null,

    @SerializedName("arena_info")
    val arenaInfo: ArenaInfo? = null,

    @SerializedName("friends")
    val friends: List<String>? = null,

) : Serializable {

    // Returns the raw connection when present. Otherwise it derives one from
    // profileConnectionStatus, which reads only the raw fields, so the getters never call each
    // other in a loop.
    val connection: ROConnection
        get() = _connection ?: ProfileConnectionHelper.getMyConnection(
            profileConnectionStatus
        )

    val oppositeConnection: ROConnection
        get() = _oppositeConnection ?: ProfileConnectionHelper.getOppositeConnection(
            profileConnectionStatus
        )

    // A null part becomes empty and trim removes the leftover space, so firstName "Ann" with a
    // null lastName gives "Ann", and both null give "".
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    val profileConnectionStatus: ProfileConnectionStatus
        get() {
            // A recognised remote status wins. A missing or unknown value falls back to deriving
            // the status from the two raw connections, a missing one counting as NONE.
            _profileConnectionStatus?.let {
                val status = ProfileConnectionStatus.getForRemoteValue(it)
                if (status != null) {
                    return status
                }
            }

            return ProfileConnectionHelper.profileConnectionStatus(
                _connection ?: ROConnection(ROConnectionStatus.NONE),
                _oppositeConnection ?: ROConnection(ROConnectionStatus.NONE)
            )
        }

    val isUserIdSet: Boolean
        get() {
            return !id.isNullOrEmpty()
        }


    /**
     * Checks if the profile is Perigee Account
     */
    val isPerigee: Boolean
        get() = Companion.isPerigeeAccount(id)

    // Compares with the cached profile's id. If this id is null and no profile is cached, null
    // equals null and the result is true.
    fun isMyProfileId(context: Context): Boolean =
        id == AppPreferences.getInstance(context).myCachedProfile?.id

    // The checks on the viewer's side exclude isBlockedBy, while isFollower and
    // isRequestingToFollow, on the other side, exclude isBlocked instead.
    val isStranger: Boolean
        get() =
            connection.connectionStatus == ROConnectionStatus.NONE
                    && !isBlockedBy

    val isAccessible: Boolean
        get() =
            !isBlockedBy && !isPrivate


    val isFollowing: Boolean
        get() =
            connection.connectionStatus == ROConnectionStatus.FOLLOWING
                    && !isBlockedBy


    val isFollower: Boolean
        get() =
            oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER
                    && !isBlocked


    val isRequestedToFollow: Boolean
        get() =
            connection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWING
                    && !isBlockedBy


    val isRequestingToFollow: Boolean
        get() =
            oppositeConnection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWER
                    && !isBlocked

    val isBlockedBy: Boolean
        get() =
            oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED_BY

    // Uses the combined status, so a recognised remote BLOCKED value decides this even when the
    // raw connections say otherwise.
    val isBlocked: Boolean
        get() =
            profileConnectionStatus == ProfileConnectionStatus.BLOCKED


    // Reads only the raw connection. With no connection in the JSON this is false even when
    // privateProfile is true, so isAccessible then rests on isBlockedBy alone.
    val isPrivate: Boolean
        get() =
            _connection != null
                    && privateProfile
                    &&
                    _connection.connectionStatus != ROConnectionStatus.FOLLOWING
                    &&
                    _connection.connectionStatus != ROConnectionStatus.SELF
                    && !isBlockedBy

    // A SELF status on either side is enough.
    val isMe: Boolean
        get() =
            connection.connectionStatus == ROConnectionStatus.SELF
                    || oppositeConnection.connectionStatus == ROConnectionStatus.SELF


    // For the viewer's own profile, the local membership state replaces the remote timestamp.
    val isClubMember: Boolean
        get() =
            if (isMe) {
                MembershipStatus.isUserMember()
            } else {
                // clubMemberUntil is multiplied by 1000 to compare with milliseconds, so
                // 1,700,000,000 becomes 1,700,000,000,000 ms. Zero or a negative value always
                // fails.
                clubMemberUntil * 1000 > System.currentTimeMillis()
                        && clubMemberUntil > 0
            }


    // copy returns a new profile and leaves this one unchanged. The new raw connection then feeds
    // connection, isPrivate and the derived status.
    fun updateConnection(connection: ROConnection): ROProfile {
        return copy(_connection = connection)
    }

    fun updateProgression(progression: ROProgression): ROProfile {
        return copy(progression = progression)
    }

    // Reads the number_of_custom_workouts_created field, not custom_workouts_created. A missing
    // count counts as zero.
    fun hasCustomWorkoutsCreated(): Boolean {
        return (numberOfCustomWorkoutsCreated ?: 0) > 0
    }

    fun isFollowingAnyCustomWorkouts(): Boolean {
        return (numberOfCustomWorkoutsFollowing ?: 0) > 0
    }


    // Serialises every field, private ones included, under its SerializedName key, so fromString
    // can read the output back.
    override fun toString(): String {
        return gson.toJson(this)
    }


    companion object {
        /**
         * A captured generic type that lets Gson parse a JSON array into List<ROProfile>.
         */
        @JvmField
        val LIST_TYPE: Type = object : TypeToken<List<ROProfile>>() {}.type

        @JvmStatic
        val gson: Gson = GsonBuilder().create()

        @JvmStatic
        fun fromString(string: String?): ROProfile? {
            // Any parse exception yields null, so callers must handle a null result for malformed
            // input.
            return try {
                gson.fromJson(string, ROProfile::class.java)
            } catch (ignored: Exception) {
                // Thrown when attempting to parse invalid JSON and/or a primitive type,
                // so return null instead
                null
            }
        }


        /**
         * Checks if the passed profile Id is Perigee Account
         */
        @JvmStatic
        fun isPerigeeAccount(profileId: String?): Boolean {
            // True only for these two exact ids. Null or any other string returns false.
            return profileId == "5ca852db-9092-4f6e-9bf5-e536367c227d"
                    ||
                    profileId == "93fc0fa4-8790-4abb-8d59-af33893ba403"
        }
    }

}
