/*
 * Loads another user's profile, their duel feed, stats and duel state, then writes them together
 * into the view model's state as a Ready value. It returns without touching state when there is no
 * connectivity, when profileId is null, or when fetchUserProfile returns null. Any exception
 * replaces the state with an Error.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal suspend fun OthersProfileViewModel.FetchProfileCoroutine() {
    // The profile is only refreshed when connectivity is available.
    if (!checkConnectivityUseCase.hasConnectivity()) {
        return
    }

    try {
        val userId = profileId ?: return
        // Taken before the network calls, so viewTimestamp marks when the fetch began.
        val timestamp = clock.now()
        val profile = fetchUserProfile(userId) ?: return
        val feedData = fetchUserProfileDuels(userId).toPersistentList()
        val statsData = fetchStatsData(profile)

        val duelState = resolveDuelState(userId)

        // If state is not already Ready, a new Ready is built from userId and the cached own
        // profile id, or an empty id when none is cached.
        state.update {
            ((it as? OthersProfileState.Ready)
                ?: OthersProfileState.Ready(userId, appPreferences.myCachedProfile?.id.orEmpty())).copy(
                profile = profile,
                feedData = feedData,
                statsData = statsData,
                duelState = duelState,
                viewTimestamp = timestamp,
            )
        }
    } catch (ex: Exception) {
        // This also replaces an earlier Ready state.
        state.value = OthersProfileState.Error("Network Request failed")
    }
}
