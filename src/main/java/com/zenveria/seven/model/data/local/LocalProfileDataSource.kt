/*
 * Contract for locally caching the current user's profile, their one-on-one challenges, a deny
 * list of suggested friend ids and a count of friend requests.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface LocalProfileDataSource {
    suspend fun fetchCachedUserProfile(): ROProfile
    suspend fun setUserProfile(roProfile: ROProfile)
    suspend fun removeChallenge(challengeId: Long)
    suspend fun saveChallenge(challenge: ROOneOnOneChallenge)
    /**
     * Replaces the whole cached challenge list, unlike saveChallenge, which upserts a single entry
     * by id.
     */
    suspend fun saveChallenges(challenges: List<ROOneOnOneChallenge>)
    suspend fun removeProfileFromSuggestions(profile: ROProfile)
    suspend fun setFriendsRequestsNumber(size: Int)
    suspend fun getSuggestedFriendsDenyList(): List<String>
    suspend fun userFriendsRequestsNumber(): Int
}
