/*
 * Adds a profile activity feed to a Compose lazy list as an extension on LazyListScope. The
 * FeedData case picks the rows. Raw or loading data gives one centred waiting-animation row. Data
 * with content gives one keyed row per feed item, plus a trailing waiting row while more items may
 * still arrive. Each row is drawn by FeedItem, and the runtime type of the item's data object
 * decides what fills its content area. Every click goes back through the two callbacks, so the
 * caller handles navigation and reactions.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.ui.customview.feeditem.compose.AchievementInfo
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItem
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemAccountChallenge
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemAchievement
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemBlogPost
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemContent
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemCustomWorkout
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemExternalWorkout
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemWorkoutSession
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemArena
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction

/**
 * onFeedItemClick receives the feed item the click came from together with the action.
 * onReactionsClick receives only that item's id.
 */
fun LazyListScope.activityFeed(
    feedData: FeedData,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onReactionsClick: ((Long) -> Unit)
) {
    // This `when` is a statement with no else branch, so any FeedData case not matched below adds
    // no rows at all. FeedDataRaw is handled like Loading: it shows a waiting row until content
    // exists.
    when (feedData) {
        is FeedData.FeedDataRaw, FeedData.Loading -> {
            // This placeholder row has no key. Its padding is 16dp on the top and sides, which
            // differs from the 12dp bottom padding of the trailing loader.
            item {
                Box (
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    WaitingAnimation (
                        Modifier
                            .padding(
                                top = 4.dp,
                            )
                    )
                }
            }
        }
        is FeedData.FeedDataWithContent -> {
            // Keys must be unique within the lazy list, so each row is keyed by its feed item id.
            // Stable keys keep each row's state when items are inserted above
            // it.
            items(
                feedData.feedItems.size,

                key = { index ->
                    val feedItemData = feedData.feedItems[index]
                    feedItemData.feedItem.id
                },
                contentType = { null }
            ) {
                // The index is resolved against the same feedItems list that the key lambda uses,
                // so each row's key and its content describe the same element.
                val feedItemData: FeedItemData = feedData.feedItems[it]
                val feedItem = feedItemData.feedItem
                val reactions = feedItemData.reactions
                // Only the final row gets the spacer. With three items, indices 0 and 1 pass false
                // and index 2 passes true.
                val isLast = it == feedData.feedItems.lastIndex
                // The payload's runtime type is checked twice: once for the description text and
                // once for the content area.
                val d = feedItemData.data

                // Kotlin takes the first matching branch. If a payload matched several of the
                // types below, the earlier branch would win, so reordering branches can change
                // what is shown. A payload of any other type leaves the content area empty, but
                // the row itself still renders.
                FeedItem(
                    feedItem = feedItem,
                    reactions = reactions,
                    modifier = Modifier.fillMaxWidth(),
                    extraDescriptionText = when(d) {
                        is ROBlogPost -> {
                            // Only blog posts get extra description text, which is their title.
                            // Every other payload passes null.
                            d.title
                        }
                        else -> {
                            null
                        }
                    },
                    showSpacer = isLast,
                    contentAreaContent = {
                        when (d) {
                            is AchievementInfo -> {
                                // Achievement, challenge and arena content is wrapped in
                                // FeedItemContent. Blog post, custom workout, workout session and
                                // external workout composables are placed directly.
                                FeedItemContent {
                                    FeedItemAchievement(
                                        achievementInfo = d,
                                        onAchievementClicked = {
                                            onFeedItemClick(feedItem, FeedItemClickAction.AchievementClicked)
                                        }
                                    )
                                }
                            }
                            is ROBlogPost -> {
                                // A blog post passes no click handler here, so its content area
                                // reports no FeedItemClickAction.
                                FeedItemBlogPost(
                                    blogPost = d,
                                )
                            }
                            is ROOneOnOneChallenge -> {
                                FeedItemContent {
                                    FeedItemAccountChallenge(
                                        challenge = d,
                                        onAccountChallengeClicked = {
                                            onFeedItemClick(feedItem, FeedItemClickAction.ChallengeClicked)
                                        }
                                    )
                                }
                            }
                            is ROCustomWorkoutActivity -> {
                                // This is the only branch that also reads from the feed item
                                // itself: it passes the activity type alongside the payload.
                                FeedItemCustomWorkout(
                                    activityType = feedItem.activity.type,
                                    workoutActivity = d,
                                    onCustomWorkoutClicked = {
                                        onFeedItemClick(feedItem, FeedItemClickAction.CustomWorkoutClicked)
                                    }
                                )
                            }
                            is WorkoutDisplayInfo -> {
                                // The workout-session and external-workout branches both report
                                // ActivityIconClicked. The caller can tell them apart only through
                                // the feed item it receives.
                                FeedItemWorkoutSession(
                                    details = d,
                                    onWorkoutSessionClicked = {
                                        onFeedItemClick(feedItem, FeedItemClickAction.ActivityIconClicked)
                                    }
                                )
                            }
                            is ROSevenWorkoutSession -> {
                                FeedItemContent {
                                    // A ROSevenWorkoutSession payload is shown through
                                    // FeedItemArena and reports ArenaClicked.
                                    FeedItemArena(
                                        arena = d,
                                        onArenaClick = {
                                            onFeedItemClick(feedItem, FeedItemClickAction.ArenaClicked)
                                        }
                                    )
                                }
                            }
                            is ROExternalWorkoutSession -> {
                                // The parameter name exrtWorkoutSession is used exactly as
                                // FeedItemExternalWorkout declares it.
                                FeedItemExternalWorkout(
                                    exrtWorkoutSession = d,
                                    onExternalWorkoutSessionClicked = {
                                        onFeedItemClick(
                                            feedItem,
                                            FeedItemClickAction.ActivityIconClicked
                                        )
                                    }
                                )
                            }
                            else -> {}
                        }
                    },
                    onActionClick = { clickedFeedItem, clickAction ->
                        onFeedItemClick(clickedFeedItem, clickAction)
                    },
                    onReactionsClick = { onReactionsClick(feedItem.id) }
                )
            }

            // The loader row is added after the items block, so it always sits below the last feed
            // item. It appears only when noMoreFeedItemsAvailable is false. Once that flag turns
            // true, the list ends at the final item and its spacer.
            if (feedData.noMoreFeedItemsAvailable.not()) {
                // This row has no key either. It pads only the bottom, by 12dp.
                item {
                    Box (
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = 12.dp
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        WaitingAnimation (
                            Modifier
                                .padding(
                                    top = 4.dp,
                                )
                        )
                    }
                }
            }

        }
    }
}
