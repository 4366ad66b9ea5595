package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.ui.customview.profile.StatsData
import kotlinx.coroutines.flow.update

/**
 * Rebuilds the logged-in [MyProfileState] from the profile, first feed page, pending connections,
 * stats and prompt cards. A state that is not logged in is replaced by a fresh logged-in one.
 */
internal suspend fun ProfileTabViewModel.updateMyProfileState() {
    // Current logged-in state, used for its activity option.
    val prev = myProfileStateFlow.value as? MyProfileState.LoggedIn

    val profile = fetchProfile()
    val now = clock.now()
    // Throws if neither the previous state nor the preferences hold an option.
    var activityOption = (prev?.activityOption ?: appPreferences.userActivityOption)!!
    val feedData = fetchFeedPage(offset = 0, now = now, activityOption = activityOption)

    // The cached profile counts only if it has an id.
    val remoteProfile = profileRepository.fetchCachedUserProfile().takeIf { !it.id.isNullOrBlank() }
    // A cached profile with an id wins here, but only for the pending-connections count; the state
    // stores the fetched profile.
    val displayProfile = remoteProfile ?: profile

    // Zero when neither profile is available.
    val numFriendsRequest = displayProfile?.let { fetchPendingConnections(it).size } ?: 0

    myProfileStateFlow.update {
        // Only a new logged-in state takes now as its view timestamp.
        val current = it as? MyProfileState.LoggedIn ?: MyProfileState.LoggedIn(
            promptsCardsVisibility = PromptsCardsVisibility(),
            statsData = StatsData(),
            viewTimestamp = now,
        )
        // A null feed page keeps the previous feed rather than clearing it.
        current.copy(
            profile = profile,
            feedData = feedData ?: current.feedData,
            numFriendsRequest = numFriendsRequest,
            numUnreadNotification = appPreferences.numUnseenNotifications,
            statsData = loadStats(profile),
            promptsCardsVisibility = loadPromptsVisibility(),
            showErrorButton = false,
        )
    }
}
