package com.zenveria.seven.legacy.ui.screens.profiletab

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState

/**
 * Profile tab list for a signed-in user. The profile header is always emitted first, followed by
 * exactly one footer or the feed items.
 */
@Composable
fun ProfileLoggedIn(
    state: ProfileTabState,
    listState: LazyListState,
    nestedScrollConnection: NestedScrollConnection,
    onAction: (action: ProfileTabScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    items: LazyPagingItems<FeedItemData<*>>,
) {

    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        state = listState
    ) {
        nestedProfile(state, items, onAction)
        // Branch order matters. Loading hides any error, and an error hides the empty state, so
        // the empty footer shows only when nothing is loading or failed.
        when {
            state.isLoading -> customLoadingFooter()
            state.error != null || items.loadState.refresh is LoadState.Error -> {
                val errorMessage =
                    when {
                        // A screen-state error outranks a paging refresh error. The paging message
                        // is used only when the state carries none.
                        state.error != null -> {
                            state.error.asString()
                        }
                        // Falls back to the fixed text when the refresh exception has a null
                        // message.
                        items.loadState.refresh is LoadState.Error -> {
                            (items.loadState.refresh as LoadState.Error).error.message
                                ?: "Can't load that page right now"
                        }
                        else -> {
                            "Can't load that page right now"
                        }
                    }
                customErrorFooter(errorMessage)
            }
            items.itemCount == 0 -> customEmptyFooter()
            else -> customFeedItems(state, items, onAction)
        }
    }
}

/**
 * Fixed sample feed item. It claims ten comments but attaches only two sneak-peek comments, both
 * from the same profile id as the author. joinedAt uses the current time, so it differs per call.
 */
fun getFeedSample(): ROFeedItem {
    val feedItem = ROFeedItem()
    feedItem.numberOfComments = 10

    feedItem.profile = ROProfile(
        id = "1223355",
        handle = "what",
        firstName = "First",
        lastName = "Last",
        followersCount = 0,
        followingCount = 0,
        isFollowing = false,
        joinedAt = System.currentTimeMillis(),
        workoutsCount = 0,
        achievementsCount = 0
    )

    feedItem.activity = ROActivityFeed(
        id = 1224L,
        activity = ROActivityType.ACHIEVEMENT,
        null,
        null
    )

    feedItem.sneakPeekComments = mutableListOf(
        ROComment().apply {
            id = 0
            profile = ROProfile(
                id = "1223355",
                handle = "what",
                firstName = "hello 2",
                lastName = "hello"
            )
            contentTemplateBody = ROContentTemplateBody().apply {
                content = "Bonjour"
            }
        },
        ROComment().apply {
            id = 1
            profile = ROProfile(
                id = "1223355",
                handle = "what",
                firstName = "hello 1",
                lastName = "hello"
            )
            contentTemplateBody = ROContentTemplateBody().apply {
                content = "Goooo"
            }
        }
    )
    return feedItem
}

fun getSampleProfile(): ROProfile {
    // The trophy list holds ten entries, "String 1" through "String 10".
    return ROProfile(
        handle = "socrates",
        image = "sevetar_1",
        firstName = "Socrates",
        lastName = "Sophroniscus",
        bio = "Opinion is the medium between knowledge and ignorance.",
        location = "Athens, Greece",
        trophiesResponse = (1..10).map { "String $it" } as ArrayList<String>
    )
}
