/*
 * Coordinates profile data between a remote source and a local store: most calls ask the remote
 * source, and some successful results are written to the local store before they are returned. For
 * most calls returning ROGeneralResult, any remote error is replaced by a generic Error("error"),
 * so the remote message never reaches callers; the own-profile fetch keeps its profileErrorType
 * instead. The cached profile and the friend-request count are read from the local store on the IO
 * dispatcher. fetchUserConnections reads the cached profile to decide whether to update the stored
 * request count, so it depends on what fetchProfileOwnDetails last saved.
 */
package com.zenveria.seven.legacy.core.data.repository.profile

import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude
import com.zenveria.seven.ui.viewmodels.ProfileActions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own beyond the two sources; all caching goes through localSource.
 */
class ProfileRepositoryImpl(
    private val remoteSource: RemoteProfileDataSource,
    private val localSource: LocalProfileDataSource
) : ProfileRepository {

    /**
     * The error is rebuilt with only its profileErrorType. On success the profile is saved locally
     * before the same result is returned, which is what later fetchCachedUserProfile calls read
     * back.
     */
    override suspend fun fetchProfileOwnDetails(include: List<ProfileInclude>): ROProfileResult<ROProfile> =
        when (val result = remoteSource.fetchProfileOwnDetails(include)) {
            is ROProfileResult.Error -> ROProfileResult.Error(result.profileErrorType)
            is ROProfileResult.Success -> {
                localSource.setUserProfile(result.data)
                result
            }
        }

    /**
     * Reads only local storage and makes no network call. It is moved to Dispatchers.IO so callers
     * on the main thread are not blocked.
     */
    override suspend fun fetchCachedUserProfile() = withContext(Dispatchers.IO) {
        localSource.fetchCachedUserProfile()
    }

    /**
     * Returns the stored count, which this class only changes in fetchUserConnections when it
     * loads the signed-in user's received requests.
     */
    override suspend fun fetchFriendsRequestsNumber(): Int = withContext(Dispatchers.IO) {
        localSource.userFriendsRequestsNumber()
    }

    /**
     * Passed straight through: nothing is cached and remote errors are not rewritten, unlike the
     * other lookups.
     */
    override suspend fun fetchProfileOthersDetails(
        accountId: String,
        include: List<ProfileInclude>
    ) = remoteSource.fetchProfileOthersDetails(accountId, include)

    /**
     * Whatever message the remote error carried is replaced by the literal "error".
     */
    override suspend fun fetchProfileOthersStatistics(profileId: String): ROGeneralResult<ROStatistic> =
        when (val result = remoteSource.fetchOthersProfileStatistics(profileId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }

    /**
     * Each connection action below uses the same updateUserConnection call and differs only in the
     * ProfileActions.Type it sends; none of them touches local storage.
     */
    override suspend fun blockProfile(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.BLOCK)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun unblockProfile(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.UNBLOCK)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    /**
     * A friend request is sent as the FOLLOW action.
     */
    override suspend fun sendFriendRequest(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.FOLLOW)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun removeFriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Withdrawing a sent request uses REMOVE_FOLLOWING_REQUEST.
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.REMOVE_FOLLOWING_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun acceptFriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Accepting and declining act on requests this user has received, so they use the
        // follower-request types.
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun declineFriendRequest(profileId: String): ROGeneralResult<Unit> {
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    override suspend fun unfriendRequest(profileId: String): ROGeneralResult<Unit> {
        // Unfriending is sent as UNFOLLOW.
        return when (val result = remoteSource.updateUserConnection(profileId, ProfileActions.Type.UNFOLLOW)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
    }

    /**
     * The challenge the server creates is saved locally so local challenge data includes it.
     */
    override suspend fun sentDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge> =
        when (val result = remoteSource.createDuelChallenge(profileId, ProfileActions.Type.CREATE_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                localSource.saveChallenge(result.data)
                result
            }
        }

    override suspend fun removeDuelRequest(challengeId: Long): ROGeneralResult<Long?> =
        when (val result = remoteSource.removeDuelChallenge(challengeId, ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // Only a non-null id returned by the server is removed locally. A null id still
                // yields Success but leaves local challenges unchanged.
                result.data?.let { localSource.removeChallenge(it) }
                result
            }
        }

    /**
     * Makes the same remote call with the same CREATE_CHALLENGE_INVITE type and the same local
     * save as sentDuelRequest.
     */
    override suspend fun acceptDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge> =
        when (val result = remoteSource.createDuelChallenge(profileId, ProfileActions.Type.CREATE_CHALLENGE_INVITE)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                localSource.saveChallenge(result.data)
                result
            }
        }

    override suspend fun fetchUserConnections(userId: String, state: ProfileConnectionStatus): ROGeneralResult<List<ROProfile>> {
        return when (val result = remoteSource.fetchUserConnections(userId, state)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // The stored request count only tracks the signed-in user's own received requests
                if (state == ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED) {
                    // The cached own profile supplies the signed-in id. For example, loading 3
                    // received requests for that id stores 3; loading them for any other id leaves
                    // the stored number as it was.
                    if (userId == fetchCachedUserProfile().id) {
                        localSource.setFriendsRequestsNumber(result.data.size)
                    }
                }
                // Runs after every successful fetch, whatever the state, so the badge can refresh
                // from the stored count.
                DataChangeManager.getInstance().onProfileBadgeUpdated()
                result
            }
        }
    }

    override suspend fun fetchUserRecommendations(): ROGeneralResult<List<ROContactRecommendations>> =
        when (val result = remoteSource.fetchUserRecommendations()) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }

    override suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>> =
        when (val result = remoteSource.fetchSearchProfiles(searchString)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }

    /**
     * Changes only the local deny list; no remote call is made.
     */
    override suspend fun removeProfileFromSuggestions(profile: ROProfile) {
        localSource.removeProfileFromSuggestions(profile)
    }

    /**
     * Returns the locally kept list of profiles removed from suggestions.
     */
    override suspend fun getSuggestedFriendsDenyList() =
        localSource.getSuggestedFriendsDenyList()

    override suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>> =
        when (val result = remoteSource.fetchOwnProfileChallenges()) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> {
                // The whole fetched list is handed to the local store.
                localSource.saveChallenges(result.data)
                result
            }
        }

    /**
     * Challenges of other accounts are returned without being cached.
     */
    override suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>> =
        when (val result = remoteSource.fetchOthersProfileChallenges(accountId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }

    /**
     * resourceId may be null and is forwarded unchanged with the type and reason.
     */
    override suspend fun reportProfile(
        profileId: String,
        reportType: ROReportType,
        reportReason: ROReportReason,
        resourceId: Long?
    ): ROGeneralResult<Unit> =
        when (val result = remoteSource.reportProfile(profileId, reportType, reportReason, resourceId)) {
            is ROGeneralResult.Error -> ROGeneralResult.Error("error")
            is ROGeneralResult.Success -> result
        }
}
