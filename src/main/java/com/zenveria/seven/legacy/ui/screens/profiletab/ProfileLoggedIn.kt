/*
 * Builds the signed-in profile tab as one lazy list: the profile rows from ProfileTabState come
 * first, then a single tail row or the feed, chosen from the paging refresh state. The screen
 * holds no state of its own. Every tap leaves through the onAction callback as a
 * ProfileTabScreenAction, and the caller owns the list state and the scroll connection. Two
 * builders at the end return fixed feed and profile samples.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ConnectionErrorBanner
import com.zenveria.seven.legacy.ui.screens.profiletab.component.LoadingIndicator
import com.zenveria.seven.legacy.ui.screens.profiletab.component.activityFeed
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.ui.customview.profile.StatsViewMyProfile
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun ProfileLoggedIn(
    state: ProfileTabState,
    listState: LazyListState,
    nestedScrollConnection: NestedScrollConnection,
    onAction: (action: ProfileTabScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    items: LazyPagingItems<FeedItemData<*>>,
) {

    // The nestedScroll modifier puts the list into nested scrolling through the given connection.
    // The LazyListState comes from the caller, so the scroll position lives outside this function.
    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        state = listState
    ) {
        // Profile rows are emitted before the paging branch, so the header stays on screen during
        // loading, error and empty states alike.
        nestedProfile(state, items, onAction)
        // The branch order matters. A refresh still in progress shows the loading row even when
        // itemCount is 0, so the empty text never flashes before the first page. Only the refresh
        // state is checked here.
        when {
            items.loadState.refresh is LoadState.Loading -> customLoadingFooter()
            items.loadState.refresh is LoadState.Error -> {
                // Uses the error's own message when it has one, otherwise the fixed text. For
                // example, an Error whose throwable has a null message shows "Can't load that page
                // right now".
                val errorMessage =
                    when {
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
            // Reached only once refresh is neither loading nor failed. Zero items then means an
            // empty feed, and any other count renders the feed rows.
            items.itemCount == 0 -> customEmptyFooter()
            else -> customFeedItems(state, items, onAction)
        }
    }
}

/**
 * Rows above the feed, in on-screen order: profile header, friends and notifications buttons,
 * connection error banner, promotion cards, stats and the activities header. Conditional rows
 * only insert or drop entries between fixed neighbours.
 */
private fun LazyListScope.nestedProfile(
    state: ProfileTabState,
    items: LazyPagingItems<FeedItemData<*>>,
    onAction: (action: ProfileTabScreenAction) -> Unit,
) {
    // Copied into a local so the null check smart-casts profile to non-null inside the item
    // lambdas below.
    val profile = state.profile
    if (profile != null) {
        // Each item key here must be unique within the list, because Compose rejects duplicate
        // keys. Fixed keys let rows keep their identity when conditional rows appear or disappear.
        item("profile_header") {
            ProfileHeaderCompose(
                model = ProfileHeaderModel(
                    profile = profile,
                    onFriendsClick = { onAction(ProfileTabScreenAction.OnFriendsClick(profile.id ?: "")) },
                    onProfileImageClick = { onAction(ProfileTabScreenAction.OnProfileImageClick(it)) },
                ),
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
            )
        }
    }
    // This row is always present. Both buttons take weight 1f, so they split the width left after
    // the small spacing equally.
    item("profile_buttons") {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SevenSpacing.standard)
                .padding(top = SevenSpacing.xSmall, bottom = SevenSpacing.large),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        ) {
            // Both buttons emit the same OnActionButtonClick with whatever value the button hands
            // back. The selector and the badge count are what set the two buttons apart.
            ProfileActionButton(
                modifier = Modifier.weight(1f),
                onClick = { onAction(ProfileTabScreenAction.OnActionButtonClick(it)) },
                badgeCount = state.numFriendsRequest,
                selector = ProfileActionButtonSelector.FriendsList,
            )
            ProfileActionButton(
                modifier = Modifier.weight(1f),
                onClick = { onAction(ProfileTabScreenAction.OnActionButtonClick(it)) },
                badgeCount = state.numUnreadNotification,
                selector = ProfileActionButtonSelector.Notifications,
            )
        }
    }
    // Shown only while showErrorButton is set. isRetrying drives the banner's loading look, and a
    // tap emits OnTryAgainClick.
    if (state.showErrorButton) {
        item("connection_error") {
            ConnectionErrorBanner(
                loading = state.isRetrying,
                onClick = { onAction(ProfileTabScreenAction.OnTryAgainClick) },
                modifier = Modifier
                    .padding(horizontal = SevenSpacing.standard)
                    .padding(bottom = SevenSpacing.large),
            )
        }
    }
    // The guest-pass and invite-friends cards have independent flags. Both can show at once, with
    // guest pass placed first.
    if (state.promptsCardsVisibility.showCTA1MonthGuestPass) {
        item("prompt_guest_pass") {
            ProfilePromotionCard(
                titleText = stringResource(R.string.invite_your_friends_guest_pass),
                subtitleText = stringResource(R.string.invite_your_friends_guest_pass_desc),
                promptType = PromotionCardType.ONE_MONTH_GUEST_PASS,
                onAction = onAction,
            )
        }
    }
    if (state.promptsCardsVisibility.showCTAInviteYourFriends) {
        item("prompt_invite_friends") {
            ProfilePromotionCard(
                titleText = stringResource(R.string.invite_your_friends),
                subtitleText = stringResource(R.string.invite_your_friends_desc),
                promptType = PromotionCardType.INVITE_YOUR_FRIEND,
                onAction = onAction,
            )
        }
    }
    // Stats always render, fed from state.statsData. A tapped stat comes back as OnStatsItemClick.
    item("profile_stats") {
        StatsViewMyProfile(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SevenSpacing.standard),
            statsData = state.statsData,
            onItemClick = { onAction(ProfileTabScreenAction.OnStatsItemClick(it)) },
        )
    }
    // The dropdown is always enabled here. Choosing an option emits OnOptionSelected, and the add
    // control emits OnAddActivityClick.
    item("activities_header") {
        ProfileTabActivitiesHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SevenSpacing.standard)
                .padding(top = SevenSpacing.small),
            hasDropdown = true,
            options = state.activityOption,
            onAddClick = { onAction(ProfileTabScreenAction.OnAddActivityClick) },
            onOptionChange = { onAction(ProfileTabScreenAction.OnOptionSelected(it)) },
        )
    }
    // Unlike the other two cards, this one sits below the activities header and overrides the
    // default present icon.
    if (state.promptsCardsVisibility.showCTAActivityMoved) {
        item("prompt_activity_moved") {
            ProfilePromotionCard(
                titleText = stringResource(R.string.activity_has_moved),
                subtitleText = stringResource(R.string.activity_has_moved_subtitle),
                promptType = PromotionCardType.ACTIVITY_MOVED,
                onAction = onAction,
                iconRes = R.drawable.view_agenda,
            )
        }
    }
}

/**
 * Shared layout for the three promotion cards, full width with standard side padding and large
 * bottom padding. Card taps and dismiss taps are mapped to OnPromotionsCardClick and
 * OnDismissPromotionsClick, carrying the value that PromotionCard passes back.
 */
@Composable
private fun ProfilePromotionCard(
    titleText: String,
    subtitleText: String,
    promptType: PromotionCardType,
    onAction: (action: ProfileTabScreenAction) -> Unit,
    iconRes: Int = R.drawable.icon_referral_present,
) {
    PromotionCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SevenSpacing.standard)
            .padding(bottom = SevenSpacing.large),
        titleText = titleText,
        subtitleText = subtitleText,
        iconRes = iconRes,
        promptType = promptType,
        onCardClicked = { onAction(ProfileTabScreenAction.OnPromotionsCardClick(it)) },
        onDismissClicked = { onAction(ProfileTabScreenAction.OnDismissPromotionsClick(it)) },
    )
}

/**
 * Tail row while the first page loads: a centered indicator inside large padding.
 */
private fun LazyListScope.customLoadingFooter() {
    item("feed_loading") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SevenSpacing.large),
            contentAlignment = Alignment.Center,
        ) {
            LoadingIndicator()
        }
    }
}

/**
 * Shows the message as plain body text. This row offers no retry control of its own.
 */
private fun LazyListScope.customErrorFooter(errorMessage: String) {
    item("feed_error") {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(SevenSpacing.standard),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Empty-feed tail: a title and a description, stacked with extra-small spacing.
 */
private fun LazyListScope.customEmptyFooter() {
    item("feed_empty") {
        Column(
            modifier = Modifier.padding(SevenSpacing.standard),
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall),
        ) {
            Text(
                text = stringResource(R.string.no_activity_me_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.no_activity_me_desc),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Feed rows with the workout notes the view model keeps; clicks come back as OnFeedItemClick.
 */
private fun LazyListScope.customFeedItems(
    state: ProfileTabState,
    items: LazyPagingItems<FeedItemData<*>>,
    onAction: (action: ProfileTabScreenAction) -> Unit,
) {
    // Hands row rendering to activityFeed. Each click's feed item and click action are wrapped
    // into one OnFeedItemClick.
    activityFeed(
        items = items,
        workoutNotes = state.workoutNotes,
        onFeedItemClick = { feedItem, clickAction ->
            onAction(ProfileTabScreenAction.OnFeedItemClick(feedItem, clickAction))
        },
    )
}

/**
 * Returns a new in-memory feed item filled with fixed values on every call. numberOfComments is
 * set to 10 on its own and does not follow the two sneak-peek comments below.
 */
fun getFeedSample(): ROFeedItem {
    val feedItem = ROFeedItem()
    feedItem.numberOfComments = 10

    feedItem.profile = ROProfile(
        id = "1223355",
        username = "what",
        firstName = "First",
        lastName = "Last",
        followerCount = 0,
        followingCount = 0,
    )

    // Built with positional arguments: an id, the ACHIEVEMENT type and two nulls.
    feedItem.activity = ROActivityFeed(
        1224L,
        ROActivityType.ACHIEVEMENT,
        null,
        null
    )

    // Two sneak-peek comments with ids 0 and 1, both written by a profile with the same id as the
    // feed item's author.
    feedItem.sneakPeekComments = mutableListOf(
        ROComment().apply {
            id = 0
            profile = ROProfile(
                id = "1223355",
                username = "what",
                firstName = "hello 2",
                lastName = "hello"
            )
            setContentTemplateBody(ROContentTemplateBody().apply {
                content = "Bonjour"
            })
        },
        ROComment().apply {
            id = 1
            profile = ROProfile(
                id = "1223355",
                username = "what",
                firstName = "hello 1",
                lastName = "hello"
            )
            setContentTemplateBody(ROContentTemplateBody().apply {
                content = "Goooo"
            })
        }
    )
    return feedItem
}

/**
 * Returns a fixed ROProfile. Any field not named here keeps ROProfile's default value.
 */
fun getSampleProfile(): ROProfile {
    // The friends list holds ten entries, "String 1" through "String 10".
    return ROProfile(
        username = "socrates",
        profilePicture = "sevetar_1",
        firstName = "Socrates",
        lastName = "Sophroniscus",
        bio = "Opinion is the medium between knowledge and ignorance.",
        location = "Athens, Greece",
        friends = (1..10).map { "String $it" }
    )
}
