/*
 * Turns any profile state into a LoggedIn state marked loaded, keeping existing LoggedIn fields
 * when present.
 */
package com.zenveria.seven.ui.screens.profiletab

internal suspend fun buildLoggedInState(
    model: ProfileTabViewModel,
    currentState: MyProfileState,
): MyProfileState.LoggedIn {
    val cachedProfile = model.profileRepository.fetchCachedUserProfile()
    // Only a non-LoggedIn state gets fresh fields, and the cached profile feeds its stats.
    val base = currentState as? MyProfileState.LoggedIn
        ?: MyProfileState.LoggedIn(
            promptsCardsVisibility = model.loadPromptsVisibility(),
            statsData = model.loadStats(cachedProfile),
            viewTimestamp = model.clock.now(),
        )
    return base.copy(
        isLoaded = true,
    )
}
