/*
 * Implements profile caching on top of AppPreferences. Calls for the profile, the friend-request
 * count, the deny list and bulk challenge writes pass straight through. Removing or saving a
 * single challenge instead reads the whole cached challenge list, changes it and writes it back.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.preferences.AppPreferences

class LocalProfileDataSourceImpl(private val appPreference: AppPreferences) :
    LocalProfileDataSource {
    override suspend fun fetchCachedUserProfile(): ROProfile {
        return appPreference.getMyCachedProfile()
    }

    override suspend fun setUserProfile(roProfile: ROProfile) {
        appPreference.setMyCachedProfile(roProfile)
    }

    override suspend fun removeChallenge(challengeId: Long) {
        val cachedChallenges = appPreference.getCachedChallenges()
        // Drops every entry with this id. If none matches, the same list is written back
        // unchanged.
        val newChallenge = cachedChallenges.filterNot { it.challengeId == challengeId }
        appPreference.setCachedChallenges(newChallenge)
    }

    override suspend fun saveChallenge(challenge: ROOneOnOneChallenge) {
        val cachedChallenges = appPreference.getCachedChallenges()
        // Upsert that drops any entry with the same id and appends the new one at the end, so an
        // updated challenge moves last. For example, saving id 2 into [1, 2, 3] gives [1, 3, 2].
        val newChallenge = cachedChallenges.filterNot { it.challengeId == challenge.challengeId } + challenge
        appPreference.setCachedChallenges(newChallenge)
    }

    override suspend fun saveChallenges(challenges: List<ROOneOnOneChallenge>) {
        appPreference.setCachedChallenges(challenges)
    }

    override suspend fun removeProfileFromSuggestions(profile: ROProfile) {
        val profileId = profile.id
        // A profile without an id is ignored, and nothing is added to the deny list.
        if (profileId != null) appPreference.addProfileIdToSuggestionDenyList(profileId)
    }

    override suspend fun setFriendsRequestsNumber(size: Int) {
        appPreference.setNumFriendsRequests(size)
    }

    override suspend fun getSuggestedFriendsDenyList(): List<String> {
        return appPreference.getSuggestedFriendsDenyList()
    }

    override suspend fun userFriendsRequestsNumber(): Int {
        return appPreference.getNumFriendsRequests()
    }
}
