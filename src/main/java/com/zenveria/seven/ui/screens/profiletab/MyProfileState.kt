/*
 * Models the profile tab as one of three states; only LoggedIn holds data, with defaults for feed,
 * counts, activity option and error flag, while prompt visibility, stats and view timestamp must
 * be passed. Its feed offset is derived from the current feed variant rather than stored.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import kotlinx.collections.immutable.persistentListOf
import kotlin.time.Instant

sealed interface MyProfileState {
    data object Loading : MyProfileState

    data object LoggedOut : MyProfileState

    data class LoggedIn(
        val profile: ROProfile? = null,
        val feedData: FeedData = FeedData.FeedDataWithContent(persistentListOf(), false, 0),
        val numFriendsRequest: Int = 0,
        val numUnreadNotification: Int = 0,
        val promptsCardsVisibility: PromptsCardsVisibility,
        val statsData: StatsData,
        val activityOption: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS,
        val showErrorButton: Boolean = false,
        val viewTimestamp: Instant,
    ) : MyProfileState {
        val feedFetchOffset: Int
            get() = when (feedData) {
                is FeedData.FeedDataRaw -> feedData.fetchOffset
                is FeedData.FeedDataWithContent -> feedData.fetchOffset
                // The Loading variant has no offset of its own, so zero is reported.
                FeedData.Loading -> 0
            }
    }
}
