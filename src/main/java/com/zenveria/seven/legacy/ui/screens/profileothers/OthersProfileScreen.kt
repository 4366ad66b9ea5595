/*
 * Renders the profile screen for another user in Compose. The view-model-bound OthersProfileScreen
 * collects the profile state, the paged feed and the workout notes. It sends one-shot effects to a
 * handler tied to the hosting BaseActivity, then passes plain values and view-model methods to the
 * stateless overload. That overload places a top bar and a content list in a Scaffold, and both
 * share one scroll behaviour, so scrolling the list moves the bar. The top bar's overflow menu and
 * every content section branch on OthersProfileState, and apart from the back button and the
 * loading spinner they appear only for the Ready case.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.customview.profile.ProfileCustomWorkouts
import com.zenveria.seven.legacy.ui.dialog.CustomDialog
import com.zenveria.seven.legacy.ui.screens.profiletab.component.activityFeed
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileDuels
import com.zenveria.seven.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.ProfilePrivateContent
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.ui.customview.profile.StatsViewOthersProfile
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.util.orZero
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector

/**
 * Stateless overload: everything it draws comes from its parameters, and every user action leaves
 * through a callback. It holds only the list's scroll state and the top bar's scroll behaviour.
 * The same modifier goes to both the Scaffold and the content list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OthersProfileScreen(
    state: OthersProfileState,
    items: LazyPagingItems<FeedItemData<*>>,
    workoutNotes: Map<Long, String?>,
    onBackClick: () -> Unit,
    onToggleBlockClick: () -> Unit,
    onStatsItemClick: (OnStatsItemOthersClicked) -> Unit,
    onProfileClick: (ROProfile) -> Unit,
    onCustomWorkoutsClick: () -> Unit,
    onChallengeClick: (ROOneOnOneChallenge) -> Unit,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onUserClick: (String) -> Unit,
    onActionButtonClick: (String, ProfileActionButtonSelector) -> Unit,
    onReportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered here, above the state switch in the content, so the scroll position survives
    // recomposition when the state object is replaced with a new Ready value.
    val lazyListState: LazyListState = rememberLazyListState()
    // With enterAlways, the bar slides away as the list scrolls down and comes back on any upward
    // scroll. This works only because the same behaviour object is given to the bar and its
    // connection is attached to the Scaffold below.
    val scrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The Scaffold measures the top bar and passes its height as paddingValues. The content uses
    // them as list contentPadding, so the first item starts below the bar but can still scroll
    // under it.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        topBar = {
            OthersProfileTopBar(
                scrollBehaviour,
                onReportClick,
                state,
                onActionButtonClick,
                onBackClick,
                onToggleBlockClick
            )
        },
        content = { paddingValues ->
            OthersProfileScreenContent(
                paddingValues = paddingValues,
                state = state,
                modifier = modifier,
                lazyListState = lazyListState,
                onActionButtonClick = onActionButtonClick,
                onStatsItemClick = onStatsItemClick,
                onCustomWorkoutsClick = onCustomWorkoutsClick,
                onChallengeClick = onChallengeClick,
                onUserClick = onUserClick,
                feedItems = items,
                workoutNotes = workoutNotes,
                onFeedItemClick = onFeedItemClick,
                onProfileClick = onProfileClick
            )
        }
    )
}

/**
 * View-model-bound overload: turns the model's flows into values and its methods into callbacks.
 * Back, user and report navigation are left to the caller.
 */
@Composable
fun OthersProfileScreen(
    model: OthersProfileViewModel,
    onUserClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onReportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up once the screen is visible again.
    val profileState: State<OthersProfileState> = model.othersProfileState.collectAsStateWithLifecycle()
    // Paging items are collected here, outside the state switch, so feed pages keep loading across
    // Loading and Ready changes.
    val feedItems = model.feedFlow.collectAsLazyPagingItems()
    val workoutNotes = model.workoutNotes.collectAsStateWithLifecycle()

    // A host that isn't a BaseActivity, or no activity at all, gives the handler null rather than
    // failing the cast.
    val parentActivity = LocalActivity.current as? BaseActivity
    // Keyed on the activity, so one handler is kept across recompositions and replaced only if the
    // host activity changes.
    val effectHandler = remember(parentActivity) { OthersProfileEffectHandler(parentActivity) }

    // The view model's effect stream is passed to the handler's handle method as a function
    // reference.
    SingleEventEffect(model.effects, effectHandler = effectHandler::handle)

    // Reading .value here makes this composable recompose whenever the profile state or the notes
    // map emits a new value. Profile clicks forward only the id and full name to onFriendsClicked.
    OthersProfileScreen(
        state = profileState.value,
        items = feedItems,
        workoutNotes = workoutNotes.value,
        onBackClick = onBackClick,
        onToggleBlockClick = model::toggleBlockStatus,
        onStatsItemClick = model::onStatsItemClick,
        onProfileClick = { profile -> model.onFriendsClicked(profile.id.orEmpty(), profile.fullName) },
        onCustomWorkoutsClick = model::onCustomWorkoutsClicked,
        onChallengeClick = model::onChallengeItemClicked,
        onFeedItemClick = model::onFeedItemClicked,
        onUserClick = { onUserClick(it) },
        onActionButtonClick = model::actionButtonClicked,
        onReportClick = onReportClick,
        modifier = modifier
    )
}

/**
 * Top bar with the back button and, for a loaded profile that is not the user's own, the overflow
 * menu: unfriend (friends only), report, and block or unblock.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OthersProfileTopBar(
    scrollBehaviour: TopAppBarScrollBehavior,
    onReportClick: () -> Unit,
    state: OthersProfileState,
    onActionButtonClick: (String, ProfileActionButtonSelector) -> Unit,
    onBackClick: () -> Unit,
    onToggleBlockClick: () -> Unit,
) {
    // Local UI state for the overflow menu only. Each menu item sets it to false before running
    // its callback, so the menu closes on every choice.
    var menuExpanded by remember { mutableStateOf(false) }

    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The back icon has no content description.
                Icon(
                    painter = painterResource(R.drawable.arrow_back),
                    contentDescription = null,
                )
            }
        },
        actions = {
            val ready = state as? OthersProfileState.Ready
            if (ready != null && !ready.isSelf) {
                // Past the null check, ready is smart-cast to Ready, so its flags can be read
                // directly in the menu items below.
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(
                        painter = painterResource(R.drawable.more_menu),
                        contentDescription = "Menu",
                        tint = sevenColorScheme.primary
                    )
                }
                // The menu lives in the actions slot, next to the three-dot button, and opens at a
                // fixed width of 150 dp.
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    modifier = Modifier
                        .width(150.dp)
                        .background(sevenColorScheme.surface2)
                ) {
                    // Unfriend goes through the action-button path with the Friends selector.
                    if (ready.isFriend) {
                        // The unfriend request carries ready.otherProfileId, so the view model
                        // knows which profile to act on.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.unfriend)) },
                            onClick = {
                                menuExpanded = false
                                onActionButtonClick(
                                    ready.otherProfileId,
                                    ProfileActionButtonSelector.AddFriend.Friends
                                )
                            },
                            trailingIcon = {
                                Icon(
                                    painter = painterResource(R.drawable.icon_unfriend),
                                    contentDescription = null,
                                )
                            }
                        )
                    }
                    // Report passes no profile id, so the caller's onReportClick must already know
                    // which profile is shown.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.action_report)) },
                        onClick = {
                            menuExpanded = false
                            onReportClick()
                        },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.icon_report),
                                contentDescription = null,
                            )
                        }
                    )
                    // One callback both blocks and unblocks; label and icon follow the block state.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(
                                    if (ready.isBlocked) R.string.me_unblock else R.string.me_block
                                )
                            )
                        },
                        onClick = {
                            menuExpanded = false
                            onToggleBlockClick()
                        },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(
                                    if (ready.isBlocked) R.drawable.icon_unblock_hand else R.drawable.icon_block_hand
                                ),
                                contentDescription = null,
                            )
                        },
                        colors = MenuDefaults.itemColors(
                            textColor = Color.Red,
                            trailingIconColor = Color.Red,
                        )
                    )
                }
            }
        },
        scrollBehavior = scrollBehaviour
    )
}

/**
 * Body of the screen: a spinner while loading, nothing on error, and for a Ready state the
 * profile sections followed by the paged activity feed.
 */
@Composable
internal fun OthersProfileScreenContent(
    paddingValues: PaddingValues,
    state: OthersProfileState,
    modifier: Modifier,
    lazyListState: LazyListState,
    onActionButtonClick: (String, ProfileActionButtonSelector) -> Unit,
    onStatsItemClick: (OnStatsItemOthersClicked) -> Unit,
    onCustomWorkoutsClick: () -> Unit,
    onChallengeClick: (ROOneOnOneChallenge) -> Unit,
    onUserClick: (String) -> Unit,
    feedItems: LazyPagingItems<FeedItemData<*>>,
    workoutNotes: Map<Long, String?>,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onProfileClick: (ROProfile) -> Unit,
) {
    when (state) {
        is OthersProfileState.Error -> {}
        // Loading is matched by equality rather than by type, unlike the other two cases.
        OthersProfileState.Loading -> {
            SimpleLoadingBox()
        }

        is OthersProfileState.Ready -> {
            // Rebuilt only when the profile changes. A null profile leaves out the header rows.
            val headerModel = remember(state.profile) {
                // The remember block is keyed only on the profile. If onProfileClick or
                // onUserClick change while the profile stays the same, the header keeps the
                // callbacks it captured first.
                state.profile?.let { profile ->
                    ProfileHeaderModel(profile, { onProfileClick(profile) }, onUserClick)
                }
            }
            // This list stacks the profile sections and then the feed, and it scrolls with the
            // list state held by the screen.
            LazyColumn(
                modifier = modifier,
                state = lazyListState,
                contentPadding = paddingValues,
            ) {
                // The header and its 12 dp spacer appear together or not at all.
                if (headerModel != null) {
                    item {
                        ProfileHeaderCompose(headerModel, Modifier.defaultHorizontalPadding())
                    }
                    item { Spacer(modifier = Modifier.height(12.dp)) }
                }
                // The private-profile notice is checked separately from showStats, so a state can
                // show this notice, the stats sections, both or neither. A missing profile or
                // first name gives an empty name string.
                if (state.isPrivateProfile) {
                    item {
                        ProfilePrivateContent(
                            Modifier.fillMaxWidth(),
                            state.profile?.firstName ?: "",
                        )
                    }
                }
                // Read once into a local, so the null check and the forEach work on the same list
                // and Kotlin can smart-cast it to non-null.
                val profileActionButtons = state.profileActionButtons
                if (profileActionButtons != null) {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = SevenSpacing.standard),
                            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each button gets weight 1f, so the buttons split the row width
                            // equally. For example, two buttons each get half of the width left
                            // after the padding and one small gap. A click reports the selector
                            // returned by the button's own callback together with otherProfileId.
                            profileActionButtons.forEach { selector ->
                                ProfileActionButton(
                                    modifier = Modifier.weight(1f),
                                    onClick = { onActionButtonClick(state.otherProfileId, it) },
                                    selector = selector,
                                )
                            }
                        }
                    }
                }
                // Stats, custom workouts, duels and the feed are all shown only with showStats.
                if (state.showStats) {
                    // Spacing inside this block is 24 dp before the stats and 48 dp before each
                    // later section.
                    item { Spacer(modifier = Modifier.height(24.dp)) }
                    item {
                        StatsViewOthersProfile(
                            Modifier
                                .fillMaxWidth()
                                .defaultHorizontalPadding(),
                            state.statsData,
                            onStatsItemClick
                        )
                    }
                    // orZero turns a missing profile or a missing count into 0, so the section
                    // still shows when profile data is absent.
                    if (state.showCustomWorkouts) {
                        item { Spacer(modifier = Modifier.height(48.dp)) }
                        item {
                            ProfileCustomWorkouts(
                                Modifier
                                    .fillMaxWidth()
                                    .defaultHorizontalPadding(),
                                state.profile?.numbCustomWorkoutsCreated.orZero(),
                                state.profile?.numbCustomWorkoutsFollowing.orZero(),
                                onCustomWorkoutsClick,
                            )
                        }
                    }
                    // An empty duel list leaves out both the section and its 48 dp spacer, so the
                    // activities header follows the stats directly.
                    if (state.duels.isNotEmpty()) {
                        item { Spacer(modifier = Modifier.height(48.dp)) }
                        item {
                            ProfileDuels(
                                Modifier.fillMaxWidth(),
                                state.duels,
                                onChallengeClick,
                                onUserClick,
                                state.currentUserId,
                            )
                        }
                    }
                    item { Spacer(modifier = Modifier.height(48.dp)) }
                    item {
                        // The activities header is always shown while showStats is true, even
                        // before any feed page has loaded.
                        ProfileTabActivitiesHeader(
                            Modifier
                                .fillMaxWidth()
                                .defaultHorizontalPadding(),
                            false
                        )
                    }
                    // Adds the paged feed's rows to this same LazyColumn, after the header, so the
                    // feed and the profile sections scroll as one list.
                    activityFeed(feedItems, workoutNotes, onFeedItemClick)
                }
            }
            // Drawn after the list, so the dialog shows on top while dialogModel is set.
            state.dialogModel?.let {
                // The dialog is tied to the Ready state, so it stops showing as soon as the state
                // becomes Loading or Error.
                CustomDialog(it)
            }
        }
    }
}
