/*
 * Declares the coroutine-based contract for profile data: the cached and fetched own profile,
 * other users' profiles, statistics and connections, friend and duel requests, search, blocking,
 * reporting and friend suggestions. Every member is a suspend function, so callers must invoke it
 * from a coroutine. Most calls wrap their data in ROGeneralResult or ROProfileResult, while the
 * cached profile, request count and suggestion calls return plain values.
 */
package com.zenveria.seven.model.repositories.profile

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude

interface ProfileRepository {
    suspend fun fetchCachedUserProfile(): ROProfile?
    suspend fun fetchProfileOwnDetails(include: List<ProfileInclude> = emptyList()): ROProfileResult<ROProfile>
    /**
     * Takes an accountId, while the statistics and friend request calls below take a profileId
     * string.
     */
    suspend fun fetchProfileOthersDetails(accountId: String, include: List<ProfileInclude> = emptyList()): ROProfileResult<ROProfile>
    suspend fun fetchProfileOthersStatistics(profileId: String): ROGeneralResult<ROStatistic>
    suspend fun fetchUserConnections(userId: String, state: ProfileConnectionStatus): ROGeneralResult<List<ROProfile>>
    suspend fun sendFriendRequest(profileId: String): ROGeneralResult<Unit>
    suspend fun acceptFriendRequest(profileId: String): ROGeneralResult<Unit>
    suspend fun removeFriendRequest(profileId: String): ROGeneralResult<Unit>
    suspend fun declineFriendRequest(profileId: String): ROGeneralResult<Unit>
    suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>>
    suspend fun unfriendRequest(profileId: String): ROGeneralResult<Unit>
    suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>>
    suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>>
    suspend fun sentDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge>
    suspend fun acceptDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge>
    /**
     * Send and accept take a profileId, but removal is keyed by the challenge's Long id and
     * returns a Long.
     */
    suspend fun removeDuelRequest(challengeId: Long): ROGeneralResult<Long>
    suspend fun blockProfile(profileId: String): ROGeneralResult<Unit>
    suspend fun unblockProfile(profileId: String): ROGeneralResult<Unit>
    /**
     * resourceId is nullable, so a report can be filed without naming a specific resource.
     */
    suspend fun reportProfile(
        profileId: String,
        reportType: ROReportType,
        reportReason: ROReportReason,
        resourceId: Long?
    ): ROGeneralResult<Unit>
    /**
     * Returns a bare Int with no result wrapper, so there is no wrapper to carry a failure.
     */
    suspend fun fetchFriendsRequestsNumber(): Int
    suspend fun fetchUserRecommendations(): ROGeneralResult<List<ROContactRecommendations>>
    suspend fun removeProfileFromSuggestions(profile: ROProfile)
    suspend fun getSuggestedFriendsDenyList(): List<String>
} // ProfileRepository
