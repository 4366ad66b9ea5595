/*
 * Renders the profile tab for MyProfileState.LoggedIn as one lazy list. MyProfileLoggedIn opens
 * the LazyColumn, buildMyProfileItems adds the rows in a fixed order, and small private
 * composables draw each row from fields of the state. Flags on the state decide whether the error
 * banner and each promotion card appear, and the feed rows are always added last. User actions are
 * passed up through the callbacks, and the only remembered value here is the header model. Two
 * getters at the end build fixed sample objects on each read.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.compose.extensions.InfiniteListHandler
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.ui.customview.profile.StatsViewMyProfile
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType

/**
 * Entry point of the tab: the list and the paging trigger share one lazyListState, so
 * InfiniteListHandler sees the same scroll position the user moves. Callbacks with defaults are
 * no-ops unless the caller supplies them.
 */
@Composable
fun MyProfileLoggedIn(
    modifier: Modifier,
    state: MyProfileState.LoggedIn,
    lazyListState: LazyListState,
    nestedScrollConnection: NestedScrollConnection,
    onStatsItemClicked: (StatsItem) -> Unit,
    onDismissPromptsClick: (PromotionCardType) -> Unit,
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onTryAgainClick: suspend () -> Unit,
    onLoadMore: () -> Unit = {},
    onProfileClick: (String) -> Unit = {},
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit = { _, _ -> },
    onHeaderAction: (String) -> Unit = {},
    onActivitiesHeaderClick: () -> Unit = {},
    onActivityOptionsChanged: (UserActivityOptions) -> Unit = {},
    onActionButtonClick: (ProfileActionButtonSelector) -> Unit = {},
    onFeedItemIdClick: (Long) -> Unit = {}
) {
    // With no profile, the composable returns before drawing anything, so neither the list nor the
    // paging handler is composed.
    val profile = state.profile ?: return
    // The nestedScroll modifier lets the passed connection take part in the list's scroll events,
    // so an enclosing layout can react to this list's scrolling.
    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        state = lazyListState
    ) {
        buildMyProfileItems(
            state,
            profile,
            onFeedItemClick,
            onFeedItemIdClick,
            onHeaderAction,
            onProfileClick,
            onActionButtonClick,
            onTryAgainClick,
            onPromptsCardClick,
            onDismissPromptsClick,
            onStatsItemClicked,
            onActivitiesHeaderClick,
            onActivityOptionsChanged
        )
    }

    // Paging is attached only while the feed already has content and still reports more items, so
    // an empty or exhausted feed never calls onLoadMore.
    if (state.feedData is FeedData.FeedDataWithContent && !state.feedData.noMoreFeedItemsAvailable) {
        InfiniteListHandler(
            listState = lazyListState,
            onLoadMore = onLoadMore
        )
    }
}

/**
 * Adds rows top to bottom in this order: header, action buttons, optional error banner, optional
 * guest pass card, optional invite card, stats, spacer, activities header, optional activity-moved
 * block, then the feed. Changing the order here changes what the user sees first and where the
 * feed starts.
 */
private fun LazyListScope.buildMyProfileItems(
    loggedIn: MyProfileState.LoggedIn,
    profile: ROProfile,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onFeedItemIdClick: (Long) -> Unit,
    onHeaderAction: (String) -> Unit,
    onProfileClick: (String) -> Unit,
    onActionButtonClick: (ProfileActionButtonSelector) -> Unit,
    onTryAgainClick: suspend () -> Unit,
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptsClick: (PromotionCardType) -> Unit,
    onStatsItemClicked: (StatsItem) -> Unit,
    onActivitiesHeaderClick: () -> Unit,
    onActivityOptionsChanged: (UserActivityOptions) -> Unit
) {
    item { profileHeaderItem(profile, onHeaderAction, onProfileClick) }
    item { actionButtonsRowItem(loggedIn, onActionButtonClick) }
    // Each optional row is added only while its flag is true, so when a flag turns false the row
    // leaves the list and the later rows move up.
    if (loggedIn.showErrorButton) {
        item { connectionErrorBannerItem(onTryAgainClick) }
    }
    if (loggedIn.promptsCardsVisibility.showCTA1MonthGuestPass) {
        item {
            guestPassPromotionItem(onPromptsCardClick, onDismissPromptsClick)
        }
    }
    if (loggedIn.promptsCardsVisibility.showCTAInviteYourFriends) {
        item {
            inviteFriendsPromotionItem(onPromptsCardClick, onDismissPromptsClick)
        }
    }
    item { statsViewItem(loggedIn, onStatsItemClicked) }
    item { Spacer(modifier = Modifier.height(SevenSpacing.smallPlus)) }
    item {
        activitiesHeaderItem(
            loggedIn,
            onActivitiesHeaderClick,
            onActivityOptionsChanged
        )
    }
    // This block adds three rows together, spacer, card and spacer, so the card is separated from
    // the activities header and the feed only while it is shown.
    if (loggedIn.promptsCardsVisibility.showCTAActivityMoved) {
        item { Spacer(modifier = Modifier.height(SevenSpacing.standard)) }
        item {
            activityMovedPromotionItem(
                onPromptsCardClick,
                onDismissPromptsClick
            )
        }
        item { Spacer(modifier = Modifier.height(SevenSpacing.small)) }
    }
    // Added last so the feed rows always follow every header row above.
    activityFeed(
        feedData = loggedIn.feedData,
        onFeedItemClick = onFeedItemClick,
        onFeedItemIdClick = onFeedItemIdClick
    )
}

@Composable
private fun profileHeaderItem(
    profile: ROProfile,
    onHeaderAction: (String) -> Unit,
    onProfileClick: (String) -> Unit,
) {
    // Keyed on the profile and both callbacks, so the model is rebuilt when any of them changes.
    val headerModel = remember(profile, onHeaderAction, onProfileClick) {
        // A missing profile id is passed to onProfileClick as an empty string instead of null.
        ProfileHeaderModel(
            profile = profile,
            onAvatarClick = { onProfileClick(profile.id ?: "") },
            onHeaderAction = onHeaderAction
        )
    }
    ProfileHeaderCompose(
        model = headerModel,
        modifier = Modifier.defaultHorizontalPadding()
    )
}

/**
 * Two buttons of weight 1f split the row width equally, with a small spacer between them. Each
 * button shows a count taken from the state.
 */
@Composable
private fun actionButtonsRowItem(
    loggedIn: MyProfileState.LoggedIn,
    onActionButtonClick: (ProfileActionButtonSelector) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultHorizontalPadding()
            .padding(top = SevenSpacing.xSmall, bottom = SevenSpacing.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ProfileActionButton(
            modifier = Modifier.weight(1f),
            onClick = { onActionButtonClick(it) },
            showCount = true,
            count = loggedIn.numFriendsRequest,
            selector = ProfileActionButtonSelector.FriendsList
        )
        Spacer(modifier = Modifier.width(SevenSpacing.small))
        ProfileActionButton(
            modifier = Modifier.weight(1f),
            onClick = { onActionButtonClick(it) },
            showCount = true,
            count = loggedIn.numUnreadNotification,
            selector = ProfileActionButtonSelector.Notifications
        )
    }
}

/**
 * The LazyItemScope receiver is what makes animateItem available, so the banner animates as it
 * enters or leaves the list.
 */
@Composable
private fun LazyItemScope.connectionErrorBannerItem(
    onTryAgainClick: suspend () -> Unit,
) {
    ConnectionErrorBanner(
        onTryAgainClick = onTryAgainClick,
        modifier = Modifier
            .padding(horizontal = SevenSpacing.standard)
            .padding(bottom = SevenSpacing.large)
            .animateItem()
    )
}

/**
 * Shows the guest pass card. The card passes its PromotionCardType to the click and dismiss
 * callbacks, so one pair of handlers serves all three promotion cards.
 */
@Composable
private fun LazyItemScope.guestPassPromotionItem(
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptsClick: (PromotionCardType) -> Unit,
) {
    PromotionCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SevenSpacing.standard, top = 0.dp, end = SevenSpacing.standard, bottom = SevenSpacing.large)
            .animateItem(),
        titleText = stringResource(R.string.invite_your_friends_guest_pass),
        subtitleText = stringResource(R.string.invite_your_friends_guest_pass_desc),
        promptType = PromotionCardType.ONE_MONTH_GUEST_PASS,
        onCardClicked = onPromptsCardClick,
        onDismissClicked = onDismissPromptsClick,
    )
}

/**
 * Same layout as the guest pass card, but with the invite texts and the INVITE_YOUR_FRIEND type.
 */
@Composable
private fun LazyItemScope.inviteFriendsPromotionItem(
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptsClick: (PromotionCardType) -> Unit,
) {
    PromotionCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SevenSpacing.standard, top = 0.dp, end = SevenSpacing.standard, bottom = SevenSpacing.large)
            .animateItem(),
        titleText = stringResource(R.string.invite_your_friends),
        subtitleText = stringResource(R.string.invite_your_friends_desc),
        promptType = PromotionCardType.INVITE_YOUR_FRIEND,
        onCardClicked = onPromptsCardClick,
        onDismissClicked = onDismissPromptsClick,
    )
}

/**
 * Draws the stats block from loggedIn.statsData at full width with the default horizontal padding.
 */
@Composable
private fun statsViewItem(
    loggedIn: MyProfileState.LoggedIn,
    onStatsItemClicked: (StatsItem) -> Unit,
) {
    StatsViewMyProfile(
        modifier = Modifier
            .fillMaxWidth()
            .defaultHorizontalPadding(),
        statsData = loggedIn.statsData,
        onStatsItemClicked = onStatsItemClicked
    )
}

/**
 * The options control is always shown here. Its calendar click goes to onActivitiesHeaderClick,
 * and the current choice comes from loggedIn.activityOption.
 */
@Composable
private fun activitiesHeaderItem(
    loggedIn: MyProfileState.LoggedIn,
    onActivitiesHeaderClick: () -> Unit,
    onActivityOptionsChanged: (UserActivityOptions) -> Unit,
) {
    ProfileTabActivitiesHeader(
        modifier = Modifier
            .fillMaxWidth()
            .defaultHorizontalPadding(),
        showActivityOptions = true,
        selectedOption = loggedIn.activityOption,
        onCalendarClick = onActivitiesHeaderClick,
        onActivityOptionsChanged = onActivityOptionsChanged
    )
}

/**
 * Unlike the other two cards, this one has no LazyItemScope receiver and so no animateItem. It
 * sets no vertical padding because the spacers around it in buildMyProfileItems give the gaps, and
 * it is the only card given an icon.
 */
@Composable
private fun activityMovedPromotionItem(
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptsClick: (PromotionCardType) -> Unit,
) {
    PromotionCard(
        modifier = Modifier
            .fillMaxWidth()
            .defaultHorizontalPadding(),
        titleText = stringResource(R.string.activity_has_moved),
        subtitleText = stringResource(R.string.activity_has_moved_subtitle),
        iconRes = R.drawable.view_agenda,
        promptType = PromotionCardType.ACTIVITY_MOVED,
        onCardClicked = onPromptsCardClick,
        onDismissClicked = onDismissPromptsClick,
    )
}

/**
 * Being a getter, this builds a new ROFeedItem on every read, so changes made to one result do not
 * reach the next.
 */
val feedSample: ROFeedItem
    get() = ROFeedItem().also {
        // Set to 10, while only two sneak peek comments are attached below, so the count and the
        // list size differ.
        it.numberOfComments = 10
        // lastLoginTimestamp is read from the clock on each call, so two reads give profiles with
        // different timestamps.
        it.profile = ROProfile(
            id = "1223355",
            publicProfileId = "what",
            firstName = "First",
            lastName = "Last",
            numFollowing = 0,
            numFollowers = 0,
            isPublicProfile = false,
            lastLoginTimestamp = System.currentTimeMillis(),
            numFriends = 0,
            numFriendRequests = 0
        )
        // Sets the item's activity to an ACHIEVEMENT type with id 1224L and the last two arguments
        // null.
        it.activity = ROActivityFeed(1224L, ROActivityType.ACHIEVEMENT, null, null)
        // Sneak peek comment
        it.sneakPeekComments = mutableListOf(
            ROComment().apply {
                id = 0
                profile = ROProfile(
                    id = "1223355",
                    publicProfileId = "what",
                    firstName = "hello 2",
                    lastName = "hello"
                )
                contentTemplateBody = ROContentTemplateBody().apply {
                    this.content = "Bonjour"
                }
            },
            ROComment().apply {
                id = 1
                profile = ROProfile(
                    id = "1223355",
                    publicProfileId = "what",
                    firstName = "hello 1",
                    lastName = "hello"
                )
                contentTemplateBody = ROContentTemplateBody().apply {
                    this.content = "Goooo"
                }
            }
        )
    }

/**
 * Also a getter, so each read returns a new ROProfile. Arguments not named here keep whatever
 * defaults the constructor gives them.
 */
val sampleProfile: ROProfile
    get() = ROProfile(
        firstName = "Socrates",
        lastName = "Sophroniscus",
        welcomeMessage = "Opinion is the medium between knowledge and ignorance.",
        location = "Athens, Greece",
        publicProfileId = "socrates",
        publicProfileImageID = "sevetar_1",
        badges = (1..10).map { "String $it" }
    )
