/*
 * Refreshes the profile tab. A logged-out user is switched to LOGGED_OUT and nothing is loaded.
 * Otherwise the profile, stats and prompt-card visibility come from the network when connected, or
 * from cache when offline. The auth state then ends as LOGGED_IN.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun ProfileTabViewModel.loadProfileTab() {
    if (!userStateUseCase.isLoggedIn()) {
        Timber.d("User is no longer authenticated, logging out")
        updateAuthState(ProfileAuthState.LOGGED_OUT)
        return
    }

    if (checkConnectivityUseCase.hasConnectivity()) {
        val profile = fetchUserProfile()
        // Friend requests are fetched only when a profile came back, and a null profile counts as
        // zero requests.
        val receivedFriendRequests = profile?.let {
            fetchUserReceivedFriendRequests(it)
        } ?: emptyList()

        val data = loadStats(profile)
        val promptsCardsVisibility = buildPromptsCardsVisibility()

        state.update {
            it.copy(
                profile = profile,
                numFriendsRequest = receivedFriendRequests.size,
                numUnreadNotification = appPreferences.numUnseenNotifications,
                promptsCardsVisibility = promptsCardsVisibility,
                statsData = data,
                showErrorButton = false,
            )
        }
    } else {
        Timber.d("No connectivity available, using cached data")

        // The offline branch leaves the friend-request and notification counts unchanged, shows
        // the error button, and records the view time and whether the first stats sync is still
        // pending.
        val profile = profileRepository.fetchCachedUserProfile()
        val data = loadStats(profile)
        val promptsCardsVisibility = buildPromptsCardsVisibility()

        state.update {
            it.copy(
                profile = profile,
                promptsCardsVisibility = promptsCardsVisibility,
                statsData = data,
                showErrorButton = true,
                viewTimestamp = clock.now(),
                isSyncingStatsFirstTime = isInitialSyncPending(),
            )
        }
    }

    updateAuthState(ProfileAuthState.LOGGED_IN)
}
