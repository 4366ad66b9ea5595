/*
 * Puts the other-profile screen into its ready state, starting from either a JSON-encoded profile
 * or just an id, and then asks the view model to refresh. It returns early when neither is usable.
 */
package com.zenveria.seven.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.screens.profiletab.FeedData
import timber.log.Timber

suspend fun ProfileLoader(
    initialProfileId: String?,
    viewModel: OthersProfileViewModel,
    profileJson: String?,
) {
    // A parse failure yields null instead of throwing, so the id fallback below still applies.
    val profile = runCatching { viewModel.gson.fromJson(profileJson, ROProfile::class.java) }.getOrNull()

    if (profile == null && initialProfileId == null) {
        Timber.w("Attempted to view other profile without profile or profileId")
        return
    }

    // An id from the parsed profile takes precedence over initialProfileId.
    val profileId = profile?.id ?: initialProfileId ?: return
    viewModel.stateFlow.value = OthersProfileState.Ready(
        otherProfileId = profileId,
        currentUserId = viewModel.appPreferences.myCachedProfile?.id ?: "",
        feedData = FeedData.Loading,
        profile = profile
    )
    viewModel.refresh()
}
