/*
 * Models a user profile received from the server, mapped from JSON by Gson through the serialized
 * names, with one shared Gson instance used for parsing and for toString. The raw connection,
 * opposite connection and connection-status fields are private. The public connection,
 * oppositeConnection and profileConnectionStatus getters fill gaps from one another, falling back
 * to ProfileConnectionHelper, and the is* predicates read those getters to answer follow, block
 * and privacy questions. The update methods return changed copies and leave the receiver as it
 * was.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ArenaInfo
import com.zenveria.seven.model.data.remotemodel.objects.LeagueInfo
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.usecases.ProfileConnectionHelper
import java.io.Serializable
import java.lang.reflect.Type

/**
 * remote object profile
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

    companion object {
        /**
         * Keeps the full generic type List<ROProfile>, which a plain class literal loses to
         * erasure, so JSON arrays can be parsed into profile lists.
         */
        @JvmField
        val LIST_TYPE: Type = object : TypeToken<List<ROProfile>>() {}.type

        @JvmStatic
        val gson: Gson = GsonBuilder().create()

        /**
         * Parses a [ROProfile] from its JSON representation
         * @param object_ JSON string to be parsed
         * @return the parsed profile, or null if parsing fails
         */
        @JvmStatic
        fun fromString(object_: String?): ROProfile? {
            // Any exception thrown while parsing, such as malformed JSON, is swallowed and
            // reported as null, so callers cannot tell bad input apart from other failures.
            return try {
                gson.fromJson(object_, ROProfile::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns true if the profile id represents a Perigee account
         * @return true if it is a Perigee account
         */
        @JvmStatic
        fun isPerigeeAccount(profileId: String?): Boolean {
            // Compares against two fixed profile ids; null or any other id gives false.
            return profileId == "5ca852db-9092-4f6e-9bf5-e536367c227d" ||
                    profileId == "93fc0fa4-8790-4abb-8d59-af33893ba403"
        }
    }

    // Custom getters with defaults
    @Suppress("NAME_SHADOWING")
    val connection: ROConnection
        get() = _connection ?: ProfileConnectionHelper.getMyConnection(profileConnectionStatus)

    // When the server sent no opposite connection, it is derived from profileConnectionStatus, in
    // the same way as connection above.
    @Suppress("NAME_SHADOWING")
    val oppositeConnection: ROConnection
        get() = _oppositeConnection ?: ProfileConnectionHelper.getOppositeConnection(profileConnectionStatus)

    fun hasCustomWorkoutsCreated(): Boolean {
        // A null count is treated the same as zero.
        return numberOfCustomWorkoutsCreated != null && numberOfCustomWorkoutsCreated > 0
    }

    // Each missing name part becomes empty before trimming, so a first name of "Ana" with no last
    // name gives "Ana", and two missing parts give an empty string.
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    // Connection status related methods
    fun isFollowing(): Boolean {
        // Being blocked by this profile overrides a FOLLOWING status.
        return connection.connectionStatus == ROConnectionStatus.FOLLOWING && !isBlockedBy()
    }

    fun isRequestedToFollow(): Boolean {
        return connection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWING && !isBlockedBy()
    }

    fun isRequestingToFollow(): Boolean {
        // Unlike the checks on connection, which give way to isBlockedBy, the checks on
        // oppositeConnection give way to isBlocked.
        return oppositeConnection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWER && !isBlocked()
    }

    fun isBlocked(): Boolean {
        // Uses the combined status, so BLOCKED counts whether it came from the server string or
        // was derived from the two connections.
        return profileConnectionStatus == ProfileConnectionStatus.BLOCKED
    }

    fun isBlockedBy(): Boolean {
        return oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED_BY
    }

    fun isFollower(): Boolean {
        return oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER && !isBlocked()
    }

    fun isStranger(): Boolean {
        return connection.connectionStatus == ROConnectionStatus.NONE && !isBlockedBy()
    }

    fun isMe(): Boolean {
        // Either direction reporting SELF is enough.
        return connection.connectionStatus == ROConnectionStatus.SELF ||
                oppositeConnection.connectionStatus == ROConnectionStatus.SELF
    }

    fun isFollowingAnyCustomWorkouts(): Boolean {
        return numberOfCustomWorkoutsFollowing != null && numberOfCustomWorkoutsFollowing > 0
    }

    fun isPrivate(): Boolean {
        // Reads the raw _connection rather than the derived getter, so a profile sent without a
        // connection is never private even when privateProfile is true; FOLLOWING or SELF also
        // removes the privacy.
        return (_connection != null &&
                privateProfile &&
                _connection.connectionStatus != ROConnectionStatus.FOLLOWING &&
                _connection.connectionStatus != ROConnectionStatus.SELF) &&
                !isBlockedBy()
    }

    @Suppress("NAME_SHADOWING")
    val profileConnectionStatus: ProfileConnectionStatus
        get() {
            // A recognised connection_status string wins, and an unknown or missing one falls
            // through to derivation.
            _profileConnectionStatus?.let {
                ProfileConnectionStatus.getForRemoteValue(it)?.let { profileConnectionStatus ->
                    return profileConnectionStatus
                }
            }

            // Missing connections default to NONE. The raw fields are used here because the
            // connection getters call back into this property.
            val connection = _connection ?: ROConnection(ROConnectionStatus.NONE)
            val oppositeConnection = _oppositeConnection ?: ROConnection(ROConnectionStatus.NONE)

            return ProfileConnectionHelper.profileConnectionStatus(connection, oppositeConnection)
        }

    fun isAccessible(): Boolean {
        return !isBlockedBy() && !isPrivate()
    }

    override fun toString(): String {
        // Gson writes only fields, so the private raw fields appear under their serialized names
        // and the derived getters do not appear.
        return gson.toJson(this)
    }

    fun isUserIdSet(): Boolean {
        // Both null and empty ids count as unset.
        return !id.isNullOrEmpty()
    }

    fun isPerigee(): Boolean {
        // Uses the same two fixed ids as isPerigeeAccount, checked against this profile's own id.
        return id == "5ca852db-9092-4f6e-9bf5-e536367c227d" ||
                id == "93fc0fa4-8790-4abb-8d59-af33893ba403"
    }

    fun isClubMember(): Boolean {
        // For the user's own profile, membership comes from MembershipStatus and not from the
        // server field.
        return if (isMe()) {
            MembershipStatus.isUserMember()
        } else {
            // Multiplying by 1000 before comparing with milliseconds treats clubMemberUntil as
            // seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. Zero or negative values
            // never count.
            clubMemberUntil * 1000 > System.currentTimeMillis() && clubMemberUntil > 0
        }
    }

    fun isMyProfileId(context: Context): Boolean {
        // Compares with the profile cached in AppPreferences; when no profile is cached, this is
        // true only if this id is also null.
        val myCachedProfile = AppPreferences.getInstance(context).myCachedProfile
        return id == myCachedProfile?.id
    }

    // Copy methods for immutability
    fun updateProgression(progression: ROProgression): ROProfile {
        return copy(progression = progression)
    }

    fun updateConnection(connection: ROConnection): ROProfile {
        // Setting the raw field stops the connection getter from deriving a value. The raw
        // connection_status string is unchanged and still takes precedence in
        // profileConnectionStatus.
        return copy(_connection = connection)
    }

    fun updateOppositeConnection(connection: ROConnection): ROProfile {
        return copy(_oppositeConnection = connection)
    }

    fun updateId(id: String?): ROProfile {
        return copy(id = id)
    }

    fun updateFollowCounts(followerCount: Int, followingCount: Int): ROProfile {
        // Only the two counts change, and every other field, connections included, is carried
        // over.
        return copy(followerCount = followerCount, followingCount = followingCount)
    }
}
