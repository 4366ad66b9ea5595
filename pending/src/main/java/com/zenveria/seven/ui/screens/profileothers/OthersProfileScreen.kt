/*
 * Shows another user's profile: a top bar with an overflow menu, and a lazy list of profile
 * sections that depends on the state the view model exposes. The first OthersProfileScreen
 * overload connects to OthersProfileViewModel. It starts the data fetch, collects the state, turns
 * one-shot navigation effects into activity launches and passes view-model methods down as
 * callbacks. The second overload holds no data of its own and draws only from an
 * OthersProfileState, sending every user action back out through its callbacks. Feed paging runs
 * in a loop: scrolling near the end calls onLoadMoreFeeds, and the view model then publishes new
 * feed data.
 */
package com.zenveria.seven.ui.screens.profileothers

import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.extensions.InfiniteListHandler
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.ProfileCustomWorkouts
import com.zenveria.seven.ui.customview.profile.ProfileDuels
import com.zenveria.seven.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.ProfilePrivateContent
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.ui.customview.profile.StatsViewOthersProfile
import com.zenveria.seven.ui.dialog.CustomDialog
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.ui.screens.profiletab.activityFeed
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.orZero

/**
 * The composable lambdas in this group are top-level vals, so each is one shared instance for the
 * whole process. Nothing creates them again per call or per recomposition.
 */
private val emptyLambda: @Composable () -> Unit = {}
/**
 * Unlike the unfriend and report icons below, this back icon takes its content description from a
 * string resource.
 */
private val backIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
private val unfriendTextLambda: @Composable () -> Unit = { Text(stringResource(R.string.unfriend)) }
private val unfriendIconLambda: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_unfriend), "unfriend icon") }
private val reportTextLambda: @Composable () -> Unit = { Text(stringResource(R.string.action_report)) }
private val reportIconLambda: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_report), "report icon") }

/**
 * Spacer items typed as LazyItemScope lambdas, so they can be passed straight to a LazyColumn
 * item. The three 48dp variants draw the same height.
 */
private val spacer12Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(12.dp)) }
private val spacer24Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(24.dp)) }
private val spacer48TopLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }
private val spacer48MiddleLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }
private val spacer48BottomLambda: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(48.dp)) }

/**
 * Tabs header for the activity section, with horizontal padding. The second argument is passed as
 * false.
 */
private val profileTabsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    ProfileTabActivitiesHeader(
        Modifier.fillMaxWidth().defaultHorizontalPadding(),
        false
    )
}

/**
 * Entry overload that owns the view-model wiring. It fetches when the identifiers change, renders
 * the collected state through the second overload, and maps each view-model Effect to a screen
 * launch in WorkoutBrowsableActivity. onProfileImageClicked, showReportDialog and onBack are
 * passed in by the caller rather than handled by the view model.
 */
@Composable
internal fun OthersProfileScreen(
    profileId: String?,
    username: String?,
    viewModel: OthersProfileViewModel,
    onProfileImageClicked: (profileId: String) -> Unit,
    showReportDialog: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on both identifiers, so the fetch runs again when either one changes. A change also
    // cancels a fetch still running for the old keys. The view model takes username first and
    // profileId second, the reverse of this function's parameter order.
    LaunchedEffect(profileId, username) {
        viewModel.fetchAllUserData(username, profileId)
    }
    // Lifecycle-aware collection stops while the screen is below STARTED. The delegate then gives
    // the latest OthersProfileState at each recomposition.
    val state by viewModel.othersProfileState.collectAsStateWithLifecycle()

    // Remembered per viewModel, so the same function reference reaches the inner screen across
    // recompositions until the view model instance changes.
    val blockClick = remember(viewModel) { viewModel::toggleBlockStatus }
    // Null when there is no hosting activity or the host is not a BaseActivity. Every branch below
    // is wrapped in activity?.let, so in that case all navigation effects are silently dropped.
    val activity = LocalActivity.current as? BaseActivity
    // Each Effect from the view model is matched here and becomes a WorkoutBrowsableActivity
    // launch. The InnerFragmentType selects the destination, and an optional array of string
    // arguments goes with it.
    ViewModelEffectEffect(viewModel.effects) {
        when (it) {
            // The four object effects here and below carry no data, so they launch their
            // destination without an argument array.
            OthersProfileViewModel.Effect.NavigateToAchievements -> {
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.ACHIEVEMENTS
                    )
                }
            }
            OthersProfileViewModel.Effect.NavigateToStats -> {
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.STATISTICS
                    )
                }
            }
            OthersProfileViewModel.Effect.NavigateToNotifications -> {
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.NOTIFICATIONS)
                }
            }
            OthersProfileViewModel.Effect.NavigateToFriends -> {
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.FRIENDS)
                }
            }
            is OthersProfileViewModel.Effect.NavigateToFeedItem -> {
                // Arguments are passed by position as strings, in this order: the feed item's
                // toString form, the literal "false", and the ACTIVITY_TAB referrer value.
                // Changing the order changes what the destination receives in each slot.
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.FEED_DETAIL,
                        arrayOf(
                            it.feedItem.toString(),
                            "false",
                            Referrer.ACTIVITY_TAB.value
                        )
                    )
                }
            }
            is OthersProfileViewModel.Effect.NavigateToStatsComparison -> {
                // The clicked stats item decides the comparison screen, and both destinations get
                // the same pair: the current profile's JSON first, then the other profile's JSON.
                activity?.let { baseActivity ->
                    when(it.statsItem) {
                        // Achievements has its own comparison destination.
                        OnStatsItemOthersClicked.AchievementsClicked -> {
                            WorkoutBrowsableActivity.startActivity(
                                baseActivity,
                                InnerFragmentType.COMPARE_ACHIEVEMENTS,
                                arrayOf(it.profileJson, it.otherProfileJson)
                            )
                        }
                        // Current streak, seven-month challenge and total time all share the
                        // general stats comparison destination.
                        OnStatsItemOthersClicked.CurrentStreakClicked,
                        OnStatsItemOthersClicked.SevenMonthChallengeClicked,
                        OnStatsItemOthersClicked.TotalTimeClicked -> {
                            WorkoutBrowsableActivity.startActivity(
                                baseActivity,
                                InnerFragmentType.COMPARE_STATS,
                                arrayOf(it.profileJson, it.otherProfileJson)
                            )
                        }
                    }
                }
            }
            is OthersProfileViewModel.Effect.NavigateToFriendsOfOthers -> {
                // Passes the viewed profile's id and name, in that order, so the friends list of
                // this profile can be opened.
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.FRIENDS_OF_OTHERS,
                        arrayOf(it.profileId, it.profileName)
                    )
                }
            }
            is OthersProfileViewModel.Effect.NavigateToCustomWorkouts -> {
                // Only the profile id is passed. The destination takes just that single argument.
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                        arrayOf(it.profileId)
                    )
                }
            }
            is OthersProfileViewModel.Effect.ShowReactions -> {
                // The numeric feed activity id is converted to a string, because the argument
                // array holds only strings.
                activity?.let { baseActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.ACTIVITY_REACTIONS,
                        arrayOf(it.feedActivityId.toString())
                    )
                }
            }
        }
    }

    // Hands off to the state-only overload. Most callbacks are view-model method references.
    // onFriendsClick turns a null profile id into an empty string before forwarding.
    OthersProfileScreen(
        othersProfileState = state,
        toggleBlockClick = blockClick,
        onLoadMoreFeeds = viewModel::loadMoreFeeds,
        onFriendsClick = { profile ->
            viewModel.onFriendsClicked(profile.id.orEmpty(), profile.fullName)
        },
        onCustomWorkoutsClick = viewModel::onCustomWorkoutsClicked,
        onStatsItemClick = viewModel::onStatsItemClick,
        onChallengeItemClick = viewModel::onChallengeItemClicked,
        onFeedItemClick = viewModel::onFeedItemClicked,
        onProfileImageClick = { profileId ->
            // Only forward clicks that carry a profile id
            profileId?.let { onProfileImageClicked(it) }
        },
        onActionBtnClick = viewModel::actionButtonClicked,
        onReactionClick = viewModel::onReactionClick,
        onBack = onBack,
        onReportClick = showReportDialog,
        modifier = modifier
    )
}

/**
 * Draws an OthersProfileState inside a Scaffold whose top bar collapses on scroll. Loading shows a
 * loading box, Error leaves the body empty, and Ready builds the list of profile sections. It also
 * attaches paging and an optional dialog. It keeps only UI-local state: the list position, the top
 * bar scroll behaviour and whether the menu is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OthersProfileScreen(
    othersProfileState: OthersProfileState,
    onReportClick: () -> Unit,
    toggleBlockClick: () -> Unit,
    onStatsItemClick: (OnStatsItemOthersClicked) -> Unit,
    onLoadMoreFeeds: () -> Unit,
    onFriendsClick: (ROProfile) -> Unit,
    onCustomWorkoutsClick: () -> Unit,
    onChallengeItemClick: (ROOneOnOneChallenge) -> Unit,
    onFeedItemClick: (feedItem: ROFeedItem, action: FeedItemClickAction) -> Unit,
    onProfileImageClick: (profileId: String?) -> Unit,
    onActionBtnClick: (String, ProfileActionButtonSelector) -> Unit,
    onReactionClick: (expActivityId: Long) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Hoisted here so the LazyColumn and InfiniteListHandler observe the same scroll position.
    // Paging decisions come from where the list actually is.
    val listState = rememberLazyListState()

    // With enterAlways, the bar scrolls away as the content scrolls up and comes back on any
    // downward scroll, not only at the top of the list.
    val topBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nestedScroll modifier sends the list's scroll deltas to the top bar behaviour. Without
    // it, the bar would stay fixed.
    Scaffold(
        modifier = modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        topBar = {
            var menuExpanded by remember { mutableStateOf(false) }

            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back arrow here is a drawable resource with no content description.
                        Icon(
                            painter = painterResource(R.drawable.arrow_back),
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    (othersProfileState as? OthersProfileState.Ready)?.let { ready ->
                        if (!ready.isSelf()) {
                            // The overflow menu exists only once the state is Ready and the
                            // profile is not the signed-in user's own. Loading, Error and
                            // self-profiles show no actions.
                            TopAppBarActionButton(
                                icon = R.drawable.more_menu,
                                description = "Menu"
                            ) {
                                // Tapping the menu button again while the menu is open closes it.
                                menuExpanded = !menuExpanded
                            }
                            // Fixed 150dp width on the surface2 background. A tap outside the menu
                            // closes it through onDismissRequest.
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false },
                                modifier = Modifier
                                    .width(150.dp)
                                    .background(sevenColorScheme.surface2)
                            ) {
                                // Unfriend is offered only to friends. Every item below sets
                                // menuExpanded to false before calling its callback, so the menu
                                // closes whatever the callback then does.
                                if (ready.isFriend) {
                                    // Reuses the action-button callback with the AddFriend.Friends
                                    // selector and the viewed profile's id. The menu entry
                                    // therefore reaches the view model exactly as if the Friends
                                    // action button had been tapped.
                                    DropdownMenuItem(
                                        text = {
                                            UnfriendText()
                                        },
                                        onClick = {
                                            menuExpanded = false
                                            onActionBtnClick(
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
                                // Report is always shown for another user's profile. The dialog
                                // itself is left to the caller through onReportClick.
                                DropdownMenuItem(
                                    text = { ReportText() },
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
                                // The label and icon both follow ready.isBlocked, so this one
                                // entry toggles. When blocked it reads unblock; otherwise it reads
                                // block. Red text and icon mark it apart from the other entries.
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            text = stringResource(
                                                if (ready.isBlocked) {
                                                    R.string.me_unblock
                                                } else {
                                                    R.string.me_block
                                                }
                                            )
                                        )
                                    },
                                    onClick = {
                                        menuExpanded = false
                                        toggleBlockClick()
                                    },
                                    trailingIcon = {
                                        Icon(
                                            painter = painterResource(
                                                if (ready.isBlocked) {
                                                    R.drawable.icon_unblock_hand
                                                } else {
                                                    R.drawable.icon_block_hand
                                                }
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
                    }
                },
                scrollBehavior = topBarScrollBehavior
            )
        },
    ) { paddingValues ->
        when (othersProfileState) {
            // Loading shows only the loading box. The Error branch below draws nothing in the
            // body, and the top bar has no menu then.
            OthersProfileState.Loading -> {
                SimpleLoadingBox()
            }

            is OthersProfileState.Error -> {
            }

            is OthersProfileState.Ready -> {
                // Rebuilt when the shown profile or its click callbacks change
                val profileHeader = remember(othersProfileState.profile, onFriendsClick, onProfileImageClick) {
                    // A null profile gives a null header. The header and tabs items are then
                    // skipped, while the sections below still render from their own flags.
                    othersProfileState.profile?.let { profile ->
                        ProfileHeaderModel(
                            profile,
                            { onFriendsClick(profile) },
                            onProfileImageClick
                        )
                    }
                }
                // contentPadding applies the Scaffold padding inside the list, so the first item
                // starts below the top bar and items can still scroll under it.
                LazyColumn(
                    modifier = modifier,
                    state = listState,
                    contentPadding = paddingValues
                ) {
                    // The tabs header is added only together with the profile header.
                    if (profileHeader != null) {
                        item {
                            ProfileHeaderCompose(
                                profileHeader,
                                Modifier
                                    .defaultHorizontalPadding()
                            )
                        }
                        item {
                            profileTabsHeader()
                        }
                    }

                    // For a private profile, the private-content notice is added after the header,
                    // using the first name or an empty string. The later sections still depend
                    // only on their own flags.
                    if (othersProfileState.isPrivateProfile) {
                        item {
                            ProfilePrivateContent(
                                Modifier.fillMaxWidth(),
                                othersProfileState.profile?.firstName.orEmpty()
                            )
                        }
                    }

                    // Copied to a local so the null check carries into the item lambda, where the
                    // list is read.
                    val profileActionButtons = othersProfileState.profileActionButtons
                    if (profileActionButtons != null) {
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = SevenSpacing.standard),
                                horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each selector gets one button of equal width, using weight(1f)
                                // inside the Row. With two selectors, each takes half the width
                                // left after the small spacing.
                                profileActionButtons.forEach { selector ->
                                    ProfileActionButton(
                                        Modifier.weight(1f),
                                        {
                                            // The callback gets the viewed profile's id and the
                                            // selector reported by the tapped button, not the
                                            // loop's selector directly.
                                            onActionBtnClick(
                                                othersProfileState.otherProfileId,
                                                it
                                            )
                                        },
                                        true,
                                        selector = selector,
                                    )
                                }
                            }
                        }
                    }

                    // showStats gates stats, custom workouts, duels and the activity feed
                    // together. When it is false, the list ends after the header, private notice
                    // and action buttons.
                    if (othersProfileState.showStats) {
                        item {
                            // An emptyContent item comes before each section inside this block, as
                            // its own list item.
                            emptyContent()
                        }
                        item {
                            StatsViewOthersProfile(
                                Modifier
                                    .fillMaxWidth()
                                    .defaultHorizontalPadding(),
                                othersProfileState.statsData,
                                onStatsItemClick
                            )
                        }

                        // Custom workouts appear only when the state allows it, with created and
                        // followed counts. A missing profile or missing count shows as zero.
                        if (othersProfileState.showCustomWorkouts) {
                            item {
                                emptyContent()
                            }
                            item {
                                ProfileCustomWorkouts(
                                    Modifier
                                        .fillMaxWidth()
                                        .defaultHorizontalPadding(),
                                    othersProfileState.profile?.numbCustomWorkoutsCreated.orZero(),
                                    othersProfileState.profile?.numbCustomWorkoutsFollowing.orZero(),
                                    onCustomWorkoutsClick,
                                )
                            }
                        }

                        // An empty duel list skips both the duels item and its emptyContent item
                        // before it.
                        if (othersProfileState.duels.isNotEmpty()) {
                            item {
                                emptyContent()
                            }
                            item {
                                // The current user's id is passed along with the duels. Image taps
                                // go through the same onProfileImageClick as the header.
                                ProfileDuels(
                                    Modifier
                                        .fillMaxWidth(),
                                    othersProfileState.duels,
                                    onChallengeItemClick,
                                    onProfileImageClick,
                                    othersProfileState.currentUserId
                                )
                            }
                        }

                        // Two emptyContent items come in a row before the feed.
                        item {
                            emptyContent()
                        }
                        item {
                            emptyContent()
                        }

                        // Adds the feed's items straight into this LazyColumn, not as one nested
                        // item, so they scroll and recycle with the rest of the list.
                        activityFeed(othersProfileState.feedData, onFeedItemClick, onReactionClick)
                    }
                }
                // Paging is attached only while the feed has content and more items remain. Once
                // noMoreFeedItemsAvailable is true, the handler leaves composition and no further
                // loads are requested.
                if (othersProfileState.feedData is FeedData.FeedDataWithContent && !othersProfileState.feedData.noMoreFeedItemsAvailable) {
                    // The handler watches the shared listState and calls onLoadMoreFeeds when it
                    // decides the end is near.
                    InfiniteListHandler(listState) {
                        onLoadMoreFeeds()
                    }
                }

                // A non-null dialogModel in the Ready state shows a CustomDialog. When the state
                // returns null, the dialog leaves composition.
                othersProfileState.dialogModel?.let {
                    CustomDialog(it)
                }
            }
        }
    }
}

/**
 * Icon button for top bar actions, tinted with the theme's primary colour. Unlike the back arrow,
 * it sets the given description as the icon's content description.
 */
@Composable
fun TopAppBarActionButton(
    @DrawableRes icon: Int,
    description: String,
    onClick: () -> Unit,
) {
    // Wraps onClick in a new lambda instead of passing it directly. The behaviour is the same.
    IconButton(onClick = { onClick() }) {
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            tint = sevenColorScheme.primary
        )
    }
}
