/*
 * Turns a paged feed into lazy-list rows and draws each entry as a card chosen by its payload
 * type. activityFeed reads the pager's refresh state to show an error row, seven placeholder boxes
 * or the loaded entries. It then reads the append state to add a loading footer. Each loaded entry
 * goes to ActivityFeedItem, which matches the runtime type of its data and sends taps back through
 * onFeedItemClick with the entry's ROFeedItem and a FeedItemClickAction picked per card type.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.ui.customview.feeditem.compose.AchievementInfo
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemAccountChallenge
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemAchievement
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemArena
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemBlogPost
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemCustomWorkout
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemExternalWorkout
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemContent
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemLoadingBox
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemWorkoutSession
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction

/**
 * An extension on LazyListScope, so it adds rows to the caller's lazy list instead of creating its
 * own, and callers can put other items before or after it.
 */
fun LazyListScope.activityFeed(
    items: LazyPagingItems<FeedItemData<*>>,
    workoutNotes: Map<Long, String?>,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
) {
    // Only the refresh state decides the body, so while a refresh is running or has failed, no
    // loaded entries are emitted.
    when (items.loadState.refresh) {
        is LoadState.Error -> {
            // One text row takes the place of the whole list when the refresh fails.
            item("error_loading") {
                Text(stringResource(R.string.an_error_occurred))
            }
        }

        LoadState.Loading -> {
            // Seven placeholder boxes stand in for entries, keyed loading_0 through loading_6.
            items(7, key = { "loading_$it" }) {
                FeedItemLoadingBox()
            }
        }

        is LoadState.NotLoading -> {
            // Keys join displayType and the feed item id, so one feed item with id 42 shown under
            // display types A and B gets the separate keys A_42 and B_42. Reading items[index]
            // inside the row also tells the pager which position is shown, and that drives loading
            // of later pages.
            items(
                count = items.itemCount,
                key = items.itemKey { "${it.displayType}_${it.feedItem.id}" },
            ) { index ->
                ActivityFeedItem(
                    items[index]!!,
                    workoutNotes,
                    onFeedItemClick
                )
            }
        }
    }

    // Checked apart from refresh, so the footer can follow any body state; a failed append adds
    // nothing and the list just ends.
    when (items.loadState.append) {
        is LoadState.Error,
        is LoadState.NotLoading -> {}

        LoadState.Loading -> {
            // A single footer box with a fixed key sits after all entries while the next page
            // loads.
            item("footer_loading") {
                FeedItemLoadingBox()
            }
        }
    }
}

/**
 * Draws one entry by testing the runtime type of data.data against the branches in order, so a
 * payload matching two branches takes the first.
 */
@Composable
fun ActivityFeedItem(
    data: FeedItemData<*>,
    workoutNotes: Map<Long, String?>,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
) {
    // Any other payload type falls to the empty else branch and draws nothing in its row.
    when (val item = data.data) {
        is AchievementInfo -> {
            // Achievement, challenge and arena cards are wrapped in FeedItemContent; blog post,
            // custom workout, workout session and external workout cards are placed directly.
            FeedItemContent {
                FeedItemAchievement(item) {
                    onFeedItemClick(data.feedItem, FeedItemClickAction.AchievementClicked)
                }
            }
        }

        is ROBlogPost -> {
            // No click handler is passed here, so taps on a blog post never reach onFeedItemClick.
            FeedItemBlogPost(Modifier, item)
        }

        is ROOneOnOneChallenge -> {
            FeedItemContent {
                FeedItemAccountChallenge(Modifier, item) {
                    onFeedItemClick(data.feedItem, FeedItemClickAction.ChallengeClicked)
                }
            }
        }

        is ROCustomWorkoutActivity -> {
            // The activity type comes from the wrapping feed item, not from the custom workout
            // payload.
            FeedItemCustomWorkout(Modifier, data.feedItem.activity.type, item) {
                onFeedItemClick(data.feedItem, FeedItemClickAction.CustomWorkoutClicked)
            }
        }

        is WorkoutDisplayInfo -> {
            // The card shows the note the display info carries.
            FeedItemWorkoutSession(item) {
                // Workout sessions and external workouts both report ItemClicked, so the receiver
                // can tell them apart only through the ROFeedItem.
                onFeedItemClick(data.feedItem, FeedItemClickAction.ItemClicked)
            }
        }

        is ROSevenWorkoutSession -> {
            FeedItemContent {
                FeedItemArena(Modifier, item) {
                    onFeedItemClick(data.feedItem, FeedItemClickAction.ArenaClicked)
                }
            }
        }

        is ROExternalWorkoutSession -> {
            FeedItemExternalWorkout(Modifier, item) {
                onFeedItemClick(data.feedItem, FeedItemClickAction.ItemClicked)
            }
        }

        else -> {}
    }
}
