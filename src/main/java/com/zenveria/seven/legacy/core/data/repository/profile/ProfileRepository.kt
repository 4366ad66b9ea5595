/*
 * Declares the suspending contract for profile and social data: reading your own and other users'
 * profiles, statistics and one-on-one challenges, searching, friend and block actions, connection
 * lists, recommendations, duel requests, the suggestion deny list and reporting. Most calls wrap
 * their outcome in ROProfileResult or ROGeneralResult. A few return a bare value or nothing. Both
 * profile-detail fetches default to the same five ProfileInclude sections.
 */
package com.zenveria.seven.legacy.core.data.repository.profile

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude

interface ProfileRepository {
    //open other's profile
    suspend fun fetchProfileOthersDetails(accountId: String, include: List<ProfileInclude> = listOf(
        ProfileInclude.ARENA,
        ProfileInclude.CUSTOM_WORKOUTS,
        ProfileInclude.FRIENDS,
        ProfileInclude.LEAGUE,
        ProfileInclude.USER_PROGRESSION,
    )): ROProfileResult<ROProfile>

    // fetch cached user profile data
    suspend fun fetchCachedUserProfile(): ROProfile

    // fetch user profile data
    suspend fun fetchProfileOwnDetails(  include: List<ProfileInclude> = listOf(
        ProfileInclude.ARENA,
        ProfileInclude.CUSTOM_WORKOUTS,
        ProfileInclude.FRIENDS,
        ProfileInclude.LEAGUE,
        ProfileInclude.USER_PROGRESSION,
    )): ROProfileResult<ROProfile>

    /**
     * Statistics are looked up by profileId, while the other-profile detail and challenge calls
     * take an accountId.
     */
    suspend fun fetchProfileOthersStatistics(profileId: String): ROGeneralResult<ROStatistic>

    suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>>

    suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>>

    suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>>

    suspend fun sendFriendRequest(profileId: String): ROGeneralResult<Unit>

    suspend fun unfriendRequest(profileId: String): ROGeneralResult<Unit>

    suspend fun removeFriendRequest(profileId: String): ROGeneralResult<Unit>

    suspend fun acceptFriendRequest(profileId: String): ROGeneralResult<Unit>

    suspend fun declineFriendRequest(profileId: String): ROGeneralResult<Unit>

    suspend fun blockProfile(profileId: String): ROGeneralResult<Unit>

    suspend fun unblockProfile(profileId: String): ROGeneralResult<Unit>

    /**
     * The state argument picks which ProfileConnectionStatus list of userId's profiles is
     * returned.
     */
    suspend fun fetchUserConnections(userId: String, state: ProfileConnectionStatus): ROGeneralResult<List<ROProfile>>

    suspend fun fetchUserRecommendations() : ROGeneralResult<List<ROContactRecommendations>>

    /**
     * Returns a plain Int, not a result wrapper like its neighbours.
     */
    suspend fun fetchFriendsRequestsNumber(): Int

    /**
     * Sending and accepting a duel are keyed by profile id. Removal is keyed by the challenge's
     * Long id.
     */
    suspend fun sentDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge>

    suspend fun acceptDuelRequest(profileId: String): ROGeneralResult<ROOneOnOneChallenge>

    suspend fun removeDuelRequest(challengeId: Long): ROGeneralResult<Long?>

    /**
     * Takes the whole ROProfile and returns nothing. The deny list below returns plain strings.
     */
    suspend fun removeProfileFromSuggestions(profile: ROProfile)

    suspend fun getSuggestedFriendsDenyList(): List<String>

    /**
     * resourceId is nullable, so a report need not point at a specific resource.
     */
    suspend fun reportProfile(
        profileId: String,
        reportType: ROReportType,
        reportReason: ROReportReason,
        resourceId: Long?,
    ): ROGeneralResult<Unit>
}
