/*
 * Puts a remote and a local profile data source behind the ProfileRepository interface. Most calls
 * go to the remote source. On success, some results are written to the local source before they
 * are returned: the own profile, own challenges, created duels, withdrawn duel ids and the
 * friend-request count. Nearly every remote error is replaced by a new error with the fixed
 * message "error", so callers never see the remote error's contents; only fetchProfileOwnDetails
 * keeps its profileErrorType. Calls that only read local data switch to Dispatchers.IO.
 */
package com.zenveria.seven.model.repositories.profile

import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude
import com.zenveria.seven.ui.viewmodels.ProfileActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both data sources are given by the caller. The class keeps no state of its own, so any caching
 * lives entirely in localDataSource.
 */
class ProfileRepositoryImpl(private val remoteDataSource: RemoteProfileDataSource,
                            private val localDataSource: LocalProfileDataSource
) : ProfileRepository {

    override suspend fun fetchProfileOwnDetails(include: List<ProfileInclude>): ROProfileResult<ROProfile> {
        // The Error branch builds a new Error with only the profileErrorType, which turns the
        // result into the declared ROProfile result type.
        return when (val resultOwn = remoteDataSource.fetchProfileOwnDetails(include)) {
            is ROProfileResult.Error -> ROProfileResult.Error(resultOwn.profileErrorType)
            is ROProfileResult.Success -> {
                // The profile is cached only on success, so a failed fetch leaves the previous
                // cached profile in place. fetchCachedUserProfile and fetchUserConnections read
                // this cached copy.
                localDataSource.setUserProfile(resultOwn.data)
                resultOwn
            }
        }
    }

    override suspend fun fetchProfileOthersDetails(accountId: String, include: List<ProfileInclude>): ROProfileResult<ROProfile?> {
        // Passed through unchanged and never cached, so viewing another account cannot overwrite
        // the stored own profile.
        return remoteDataSource.fetchProfileOthersDetails(accountId, include)
    }

    override suspend fun fetchCachedUserProfile(): ROProfile? {
        // The local read is moved to the IO dispatcher, so callers on the main dispatcher can call
        // it without blocking.
        return withContext(Dispatchers.IO) {
            return@withContext localDataSource.fetchCachedUserProfile()
        }
    }

    override suspend fun fetchProfileOthersStatistics(profileId: String): ROGeneralResult<ROStatistic?> {

        // Same error mapping as the other remote calls below: any remote error becomes
        // ROGeneralResult.Error("error"), and a Success is returned as the same object.
        return when (val result = remoteDataSource.fetchOthersProfileStatistics(profileId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun fetchUserRecommendations(): ROGeneralResult<List<ROContactRecommendations>?> {
        return when (val result = remoteDataSource.fetchUserRecommendations()) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun removeProfileFromSuggestions(profile: ROProfile) {
        // Touches only local storage. No remote call is made, so the change stays on this device.
        localDataSource.removeProfileFromSuggestions(profile)
    }

    /**
     * Returns the list kept by localDataSource, which removeProfileFromSuggestions writes to.
     */
    override suspend fun getSuggestedFriendsDenyList(): List<String> {
        return localDataSource.getSuggestedFriendsDenyList()
    }

    override suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>?> {
        return when (val result = remoteDataSource.fetchSearchProfiles(searchString)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun sendFriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Each connection action below makes the same updateUserConnection call with a different
        // ProfileActions.Type; here a friend request is sent as FOLLOW. None of these actions
        // update the local friend-request count.
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.FOLLOW)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun acceptFriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Accepting a request is ACCEPT_FOLLOWER_REQUEST, and declining, just below, is
        // DECLINE_FOLLOWER_REQUEST.
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun declineFriendRequest(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun removeFriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Withdrawing a request this account sent is REMOVE_FOLLOWING_REQUEST, while unfriending
        // is UNFOLLOW.
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.REMOVE_FOLLOWING_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun unfriendRequest(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.UNFOLLOW)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun blockProfile(profileId: String): ROGeneralResult<Unit> {
        // Blocking and unblocking use the same remote call with BLOCK and UNBLOCK.
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.BLOCK)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun unblockProfile(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteDataSource.updateUserConnection(profileId, ProfileActions.Type.UNBLOCK)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun fetchFriendsRequestsNumber(): Int {
        return withContext(Dispatchers.IO) {
            // Returns the count stored by fetchUserConnections, which in this class is the only
            // place that writes it.
            return@withContext localDataSource.userFriendsRequestsNumber()
        }
    }

    override suspend fun fetchUserConnections(userId: String, state: ProfileConnectionStatus): ROGeneralResult<List<ROProfile>> {

        return when (val result = remoteDataSource.fetchUserConnections(userId, state)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // Extra work runs only on success. A failed fetch neither changes the stored count
                // nor sends a badge notification.
                when (state) {
                    ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED -> {
                        val userProfile = fetchCachedUserProfile()
                        // The count is stored only when the requested user is the cached own
                        // profile. For example, loading one's own received requests with 3
                        // profiles stores 3, while loading another user's list stores nothing. If
                        // there is no cached profile, the id is null and never matches.
                        if (userId == userProfile?.id) {
                            localDataSource.setFriendsRequestsNumber(result.data.size)
                        }
                        // The badge notification is sent on every successful fetch, whatever the
                        // state, so both branches end with the same call.
                        DataChangeManager.instance.onProfileBadgeUpdated()
                    }
                    else -> {
                        DataChangeManager.instance.onProfileBadgeUpdated()
                    }
                }
                result
            }
        }
    }

    override suspend fun reportProfile(profileId: String, reportType: ROReportType, reportReason: ROReportReason, resourceId: Long?): ROGeneralResult<Unit> {
        return when (val result = remoteDataSource.reportProfile(profileId, reportType, reportReason, resourceId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>?> {
        return when (val result = remoteDataSource.fetchOwnProfileChallenges()) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // Only the own profile's challenges are saved locally;
                // fetchOthersProfileChallenges below returns its result without caching.
                localDataSource.saveChallenges(result.data)
                result
            }
        }
    }

    override suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>?> {
        return when (val result = remoteDataSource.fetchOthersProfileChallenges(accountId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun sentDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge> {
        return when (val result = remoteDataSource.createDuelChallenge(profileId, ProfileActions.Type.CREATE_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // The new challenge returned by the remote call is saved, so the local list
                // includes it without a refetch.
                localDataSource.saveChallenge(result.data)
                result
            }
        }
    }

    override suspend fun removeDuelRequest(challengeId: Long): ROGeneralResult<Long> {
        return when (val result = remoteDataSource.removeDuelChallenge(challengeId, ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // The challenge is removed locally only when the remote response carries an id; a
                // Success with null data leaves the local list unchanged.
                result.data?.let { localDataSource.removeChallenge(it) }
                result
            }
        }
    }

    override suspend fun acceptDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge> {
        // Follows the same steps as sentDuelRequest: one remote createDuelChallenge call, then the
        // returned challenge is saved locally on success.
        return when (val result = remoteDataSource.createDuelChallenge(profileId, ProfileActions.Type.CREATE_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                localDataSource.saveChallenge(result.data)
                result
            }
        }
    }
}
