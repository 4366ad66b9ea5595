/*
 * Models the screen for another user's profile as loading, an error with a message, or ready with
 * loaded data. Ready derives its flags, its action-button row and which sections are visible from
 * the profile's connection status and privacy flag. These are set when the object is constructed,
 * so each copy recomputes them from its new field values. Declaration order matters because later
 * flags read earlier ones.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.legacy.ui.dialog.DialogModel
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.util.orZero
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

sealed interface OthersProfileState {
    object Loading : OthersProfileState

    data class Error(val message: String) : OthersProfileState

    /**
     * Defaults let a Ready be built from the two ids alone. viewTimestamp is captured at
     * construction, and copy passes the current value along, so copies keep the first timestamp.
     */
    data class Ready(
        val otherProfileId: String,
        val currentUserId: String,
        val duels: ImmutableList<ROOneOnOneChallenge> = persistentListOf(),
        val feedData: FeedData = FeedData.FeedDataWithContent(persistentListOf(), false, 0),
        val statsData: StatsDataOthers = StatsDataOthers(),
        val viewTimestamp: Instant = Clock.System.now(),
        val dialogModel: DialogModel? = null,
        val profile: ROProfile? = null,
        private val duelState: ProfileActionButtonSelector.Duel = ProfileActionButtonSelector.Duel.Init,
    ): OthersProfileState {

        /**
         * A null profile counts as not self, and the flags below then see status NONE.
         */
        val isSelf: Boolean = profile?.isMe() ?: false
        val isFriend: Boolean =
            profileConnectionStatus == ProfileConnectionStatus.FRIEND
        val isBlocked: Boolean =
            profileConnectionStatus == ProfileConnectionStatus.BLOCKED

        // A private profile stays hidden until the connection is an accepted friendship
        val isPrivateProfile: Boolean =
            (profile?.privateProfile ?: false) && setOf(
                ProfileConnectionStatus.NONE,
                ProfileConnectionStatus.FRIEND_REQUEST_SENT,
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED,
            ).contains(profileConnectionStatus)

        // The duel button is only offered when the profile is not private
        val profileActionButtons: ImmutableList<ProfileActionButtonSelector>? =
            when (profileConnectionStatus) {
                // Friends always get the duel button after the Friends marker; privacy needs no
                // check because isPrivateProfile is false for FRIEND.
                ProfileConnectionStatus.FRIEND -> listOfNotNull(
                    ProfileActionButtonSelector.AddFriend.Friends,
                    duelState
                )
                    .toPersistentList()
                // isPrivateProfile is initialized above this property and is readable here. For
                // example, a private profile with a sent request shows only Pending, while a
                // public one shows Pending plus the duel button.
                ProfileConnectionStatus.FRIEND_REQUEST_SENT ->
                    persistentListOf(ProfileActionButtonSelector.AddFriend.Pending).let {
                        if (isPrivateProfile) it else it.plus(duelState)
                            .toPersistentList()
                    }
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED ->
                    persistentListOf(ProfileActionButtonSelector.AddFriend.Accept).let {
                        if (isPrivateProfile) it else it.plus(duelState)
                            .toPersistentList()
                    }
                ProfileConnectionStatus.BLOCKED ->
                    persistentListOf(ProfileActionButtonSelector.Unblock)
                ProfileConnectionStatus.BLOCKED_BY ->
                    persistentListOf(ProfileActionButtonSelector.Blocked)
                // Mutual blocking yields null rather than an empty list.
                ProfileConnectionStatus.BLOCKED_EACH_OTHER ->
                    null
                ProfileConnectionStatus.NONE ->
                    persistentListOf(ProfileActionButtonSelector.AddFriend.Init).let {
                        if (isPrivateProfile) it else it.plus(duelState).toPersistentList()
                    }
                ProfileConnectionStatus.SELF ->
                    persistentListOf(
                        ProfileActionButtonSelector.FriendsList,
                        ProfileActionButtonSelector.Notifications,
                    )
            }

        /**
         * This value is computed on every read rather than stored, so the initializers above can
         * call it without seeing an uninitialized value. A null profile or a null status maps to
         * NONE.
         */
        val profileConnectionStatus: ProfileConnectionStatus
            get() = profile?.profileConnectionStatus ?: ProfileConnectionStatus.NONE

        /**
         * When isPrivateProfile is true the status is NONE or one of the request states, so this
         * branch yields false; otherwise only BLOCKED_BY hides the stats.
         */
        val showStats: Boolean = if (isPrivateProfile)
            profileConnectionStatus == ProfileConnectionStatus.SELF
                    || profileConnectionStatus == ProfileConnectionStatus.FRIEND
        else when (profileConnectionStatus) {
            ProfileConnectionStatus.BLOCKED_BY -> false
            else -> true
        }

        /**
         * Created workouts count only when stats are visible, but a nonzero following count shows
         * the section even when stats are hidden, as with a private profile that follows 2
         * workouts.
         */
        val showCustomWorkouts =
            (showStats && (profile?.numbCustomWorkoutsCreated.orZero() > 0))
                    || (profile?.numbCustomWorkoutsFollowing.orZero() > 0)
    }
}
