/*
 * Holds the profile tab screen's state: the loaded profile, feed content, badge counts, prompt
 * card flags, stats, activity filter and refresh, retry or error flags. Every property is a
 * read-only val with a default, so a no-argument instance is the empty starting state and changes
 * are made through copy.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.model

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import kotlinx.collections.immutable.persistentListOf
import kotlin.time.Instant

/**
 * The default feed is a content feed with an empty list, fetch offset zero and more items still
 * marked as available, so a first fetch starts from the beginning.
 */
data class ProfileTabState(
    val profile: ROProfile? = null,
    val feedData: FeedData = FeedData.FeedDataWithContent(
        persistentListOf(),
        noMoreFeedItemsAvailable = false,
        fetchOffset = 0
    ),
    val numFriendsRequest: Int = 0,
    val numUnreadNotification: Int = 0,
    val promptsCardsVisibility: PromptsCardsVisibility = PromptsCardsVisibility(),
    val statsData: StatsData = StatsData(),
    val activityOption : UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS,
    val showErrorButton: Boolean = false,
    val viewTimestamp: Instant? = null,
    val isRefreshing: Boolean = false,
    val isRetrying: Boolean = false,
    val isSyncingStatsFirstTime: Boolean = false,
    val workoutNotes: Map<Long, String?> = emptyMap()
)
