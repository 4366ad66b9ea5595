/*
 * Models the screen state for viewing another user's profile as loading, an error message, or a
 * ready snapshot. The ready snapshot holds the ids, duels, feed, stats, an optional dialog and the
 * fetched profile. From the profile's connection status it derives which action buttons and
 * sections the screen shows. Derived flags are stored properties computed once at construction, so
 * a copy with a new profile or duel state recomputes them.
 */
package com.zenveria.seven.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.ui.dialog.DialogModel
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.util.orZero
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

sealed interface OthersProfileState {
    object Loading: OthersProfileState

    data class Error(
        val message: String
    ): OthersProfileState

    /**
     * Defaults give an empty feed and duel list, and a timestamp taken when the instance is built;
     * copy keeps the earlier timestamp unless a new one is passed.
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
        val duelState: ProfileActionButtonSelector.Duel = ProfileActionButtonSelector.Duel.Init
    ): OthersProfileState {
        /**
         * This is a getter, not a stored value; with no profile loaded the status falls back to
         * NONE, which yields the AddFriend.Init button below.
         */
        val profileConnectionStatus: ProfileConnectionStatus
            get() = profile?.profileConnectionStatus ?: ProfileConnectionStatus.NONE

        val isSelf: Boolean = profile?.isMe == true

        val isFriend: Boolean = profileConnectionStatus == ProfileConnectionStatus.FRIEND

        val isBlocked: Boolean = profileConnectionStatus == ProfileConnectionStatus.BLOCKED

        /**
         * Counts as private only for strangers and pending requests, so a private profile viewed
         * as a friend, as self or while blocked is false here.
         */
        val isPrivateProfile: Boolean = profile?.privateProfile == true
                && setOf(
            ProfileConnectionStatus.NONE,
            ProfileConnectionStatus.FRIEND_REQUEST_SENT,
            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
        ).contains(profileConnectionStatus)

        /**
         * Reads isPrivateProfile and duelState through appendDuel, so it must stay declared after
         * isPrivateProfile; initializers run in order, and an earlier position would still read
         * false.
         */
        val profileActionButtons: ImmutableList<ProfileActionButtonSelector>? =
            when (profileConnectionStatus) {
                // Friends always get the duel button, even on a private profile, because
                // appendDuel is not used.
                ProfileConnectionStatus.FRIEND ->
                    listOfNotNull(
                        ProfileActionButtonSelector.AddFriend.Friends,
                        duelState
                    ).toPersistentList()
                ProfileConnectionStatus.FRIEND_REQUEST_SENT ->
                    persistentListOf(
                        ProfileActionButtonSelector.AddFriend.Pending
                    ).appendDuel()
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED ->
                    persistentListOf(ProfileActionButtonSelector.AddFriend.Accept).appendDuel()
                ProfileConnectionStatus.BLOCKED ->
                    persistentListOf(ProfileActionButtonSelector.Unblock)
                ProfileConnectionStatus.BLOCKED_BY ->
                    persistentListOf(ProfileActionButtonSelector.Blocked)
                // Null means no action buttons at all, unlike an empty list.
                ProfileConnectionStatus.BLOCKED_EACH_OTHER -> null
                ProfileConnectionStatus.NONE -> {
                    persistentListOf(ProfileActionButtonSelector.AddFriend.Init).appendDuel()
                }
                ProfileConnectionStatus.SELF ->
                    persistentListOf(
                        ProfileActionButtonSelector.FriendsList,
                        ProfileActionButtonSelector.Notifications
                    )
            }

        // Private profiles get no duel button.
        fun ImmutableList<ProfileActionButtonSelector>.appendDuel(): ImmutableList<ProfileActionButtonSelector> =
            if (isPrivateProfile) {
                this
            } else {
                this.plus(duelState).toPersistentList()
            }

        val showStats: Boolean = if (isPrivateProfile) {
            profileConnectionStatus == ProfileConnectionStatus.SELF
                    || profileConnectionStatus == ProfileConnectionStatus.FRIEND
        } else {
            // A profile that is not private hides stats only when the other user has blocked the
            // viewer.
            profileConnectionStatus != ProfileConnectionStatus.BLOCKED_BY
        }

        /**
         * && binds tighter than ||, so a following count above zero shows the section even when
         * showStats is false; for example, showStats false with one following gives true.
         */
        val showCustomWorkouts: Boolean =
            showStats && profile?.numbCustomWorkoutsCreated.orZero() > 0 ||
                    profile?.numbCustomWorkoutsFollowing.orZero() > 0
    }
}
