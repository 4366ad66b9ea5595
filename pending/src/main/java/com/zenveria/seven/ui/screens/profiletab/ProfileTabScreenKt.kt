/*
 * Shows the profile tab. A stateful wrapper collects the view model's profile state and its
 * one-off effects, turning each effect into a navigation step that runs through a callback handing
 * it a BaseActivity. It then passes the state and the view-model callbacks to a stateless screen.
 * That screen builds a Scaffold with a settings top bar, a create-profile/login bottom bar for
 * logged-out users, and a pull-to-refresh box, and the content below switches on MyProfileState.
 * The top bar's collapse fraction decides whether pull-to-refresh is enabled, and the
 * LazyListState is created in the wrapper so scroll-reset effects and the feed list share it.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenActionItem
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBar
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.ui.viewmodels.Referrer

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Stateful entry point. It never holds an activity itself: every launch is wrapped in a lambda
 * given to performNavigation, which supplies the BaseActivity to run it against.
 */
@Composable
fun ProfileTabScreen(
    viewModel: ProfileTabViewModel,
    onProfileImageClick: (String) -> Unit,
    performNavigation: (((BaseActivity) -> Unit) -> Unit),
    modifier: Modifier = Modifier,
) {
    // Collected with the lifecycle, so state updates only reach the screen while the lifecycle is
    // at least STARTED.
    val screenData = viewModel.myProfileUiState.collectAsStateWithLifecycle()
    // Created here rather than in the stateless screen so that the ResetScrollPosition effect
    // scrolls the same list instance that MyProfileLoggedIn displays.
    val listState = rememberLazyListState()
    // Shared by effect handling and feed paging; it is tied to this composition and cancelled when
    // the screen leaves it.
    val scope = rememberCoroutineScope()

    // Each effect emitted by the view model is mapped to one action here. The handler calls
    // animateScrollToItem, which is a suspend function, so it runs inside a coroutine.
    ViewModelEffectEffect(viewModel.effects, scope) { effect ->
        when (effect) {
            ProfileEffect.ResetScrollPosition -> {
                // Animates the feed list back to item index 0.
                listState.animateScrollToItem(0)
            }

            ProfileEffect.NavigateToAddActivity -> {
                // The request code 116 and the "PROFILE" string are passed through as given. The
                // result of the launched activity is not read anywhere in this file.
                performNavigation { activity ->
                    WorkoutBrowsableActivity.startActivityForResult(
                        activity, InnerFragmentType.ADD_OTHER_WORKOUT, 116, "PROFILE"
                    )
                }
            }

            is ProfileEffect.NavigateToFriends -> {
                // Matched with `is`, but no field of the effect is used; only the screen type is
                // passed.
                performNavigation { activity ->
                    WorkoutBrowsableActivity.startActivity(
                        activity, InnerFragmentType.FRIENDS
                    )
                }
            }

            is ProfileEffect.NavigateToNotifications -> {
                // Opens the notifications screen inside WorkoutBrowsableActivity, with no extra
                // arguments.
                performNavigation { activity ->
                    WorkoutBrowsableActivity.startActivity(
                        activity, InnerFragmentType.NOTIFICATIONS
                    )
                }
            }

            is ProfileEffect.NavigateToPrompt -> {
                // Each prompt type opens a different kind of surface: a bottom-sheet dialog, a
                // full screen, or a bottom sheet hosted by the activity.
                performNavigation { activity ->
                    when (effect.promptType) {
                        PromotionCardType.ACTIVITY_MOVED -> {
                            // A new dialog instance is shown on each effect, with a null tag, so
                            // it is not looked up again by tag.
                            ActivityMovedBottomSheetDialog.newInstance()
                                .show(activity.supportFragmentManager, null)
                        }

                        // Invite-a-friend opens the referrals screen as a full screen. The
                        // guest-pass branch below instead shows a ReferralsFragment in a bottom
                        // sheet.
                        PromotionCardType.INVITE_YOUR_FRIEND -> {
                            WorkoutBrowsableActivity.startActivity(
                                activity, InnerFragmentType.REFERRALS
                            )
                        }

                        PromotionCardType.ONE_MONTH_GUEST_PASS -> {
                            // A fresh ReferralsFragment is created each time and handed to the
                            // activity's own bottom-sheet helper.
                            activity.openBottomSheet(
                                ReferralsFragment()
                            )
                        }
                    }
                }
            }

            is ProfileEffect.NavigateToSettings -> {
                // Same launch pattern as the friends and notifications effects, with the main
                // settings screen as the target.
                performNavigation { activity ->
                    WorkoutBrowsableActivity.startActivity(
                        activity, InnerFragmentType.SETTINGS_MAIN
                    )
                }
            }

            is ProfileEffect.NavigateToStats -> {
                // Maps each of the four StatsItem values to its own inner screen type.
                performNavigation { activity ->
                    when (effect.statsItem) {
                        StatsItem.Stats -> {
                            WorkoutBrowsableActivity.startActivity(
                                activity, InnerFragmentType.PROFILE_STATS
                            )
                        }

                        StatsItem.Achievements -> {
                            WorkoutBrowsableActivity.startActivity(
                                activity, InnerFragmentType.ACHIEVEMENTS
                            )
                        }

                        StatsItem.Duels -> {
                            WorkoutBrowsableActivity.startActivity(
                                activity, InnerFragmentType.DUELS
                            )
                        }

                        StatsItem.SevenMonthChallenge -> {
                            // Unlike the other stats targets, this one passes a null third
                            // argument and the profile Referrer value as the fourth.
                            WorkoutBrowsableActivity.startActivity(
                                activity,
                                InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO,
                                null,
                                Referrer.PROFILE.value
                            )
                        }
                    }
                }
            }
        }
    }

    // Read on every recomposition, so each new value from the state flow is passed down as a fresh
    // state.
    val state = screenData.value

    // Hands the stateless overload all state and callbacks. Most callbacks are direct view-model
    // method references; the friends and reactions clicks navigate directly without going through
    // an effect.
    ProfileTabScreen(
        modifier = modifier,
        state = state,
        lazyListState = listState,
        onPullToRefresh = {
            viewModel.updateScreen()
        },
        onProfileImageClick = onProfileImageClick,
        onStatsItemClick = viewModel::onStatsItemClick,
        onPromptsCardClick = viewModel::onPromptsCardClicked,
        onDismissPromptClick = viewModel::onDismissPromptsClicked,
        onLoadMoreFeeds = {
            scope.launch {
                // Launched in the remembered scope, so onLoadMoreFeeds returns at once, and the
                // paging work is cancelled if the screen leaves composition.
                viewModel.loadNextPageFeeds()
            }
        },
        onFeedItemClick = viewModel::onFeedItemClicked,
        onAddActivityClick = viewModel::onAddActivityClicked,
        onOptionSelected = viewModel::setUserActivityOption,
        onActionButtonClick = viewModel::onActionButtonClick,
        onFriendsClick = { user ->
            performNavigation { activity ->
                WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.FRIENDS)
            }
        },
        onReactionsClick = { reactionId ->
            performNavigation { activity ->
                WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.ACTIVITY_REACTIONS, reactionId.toString())
            }

        },
        onTryAgainClick = {
            viewModel.updateScreen()
        },
        onLoginClick = viewModel::onLoginClicked,
        onCreateProfileClick = viewModel::onCreateProfileClicked,
        onSettingsClick = viewModel::onSettingsClick
    )
}

/**
 * Stateless screen. It receives state and callbacks only, so it can be driven with any
 * MyProfileState value without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileTabScreen(
    state: MyProfileState,
    lazyListState: LazyListState,
    onPullToRefresh: suspend () -> Unit,
    onProfileImageClick: (String) -> Unit,
    onStatsItemClick: (StatsItem) -> Unit,
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptClick: (PromotionCardType) -> Unit,
    onLoadMoreFeeds: () -> Unit,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onAddActivityClick: () -> Unit,
    onOptionSelected: (UserActivityOptions) -> Unit,
    onActionButtonClick: (ProfileActionButtonSelector) -> Unit,
    onFriendsClick: (String) -> Unit,
    onReactionsClick: (Long) -> Unit,
    onTryAgainClick: suspend () -> Unit,
    onLoginClick: () -> Unit,
    onCreateProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs the refresh coroutine started by onRefresh. It is cancelled when this composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Shared by the scroll behavior, which updates the collapse fraction, and the effect below,
    // which reads it.
    val topAppBarState = rememberTopAppBarState()
    // The state we use to enable the pull to refresh in case we are scrolled up to the top
    val isRefreshEnabled = remember {
        mutableStateOf(false)
    }

    // Keyed on state so the collector restarts with the current state captured. With a constant
    // key, the lambda would keep checking the first state it saw. For example, a collapsedFraction
    // of 0f with LoggedIn enables refresh, 0.3f disables it, and LoggedOut at 0f stays disabled.
    LaunchedEffect(key1 = state) {
        // snapshotFlow emits the current fraction first and then only on changes, so the flag is
        // set right away and updated as the bar moves.
        snapshotFlow { topAppBarState.collapsedFraction }
            .map { it == 0f }
            .collect { isScrolledToTop ->
                isRefreshEnabled.setLoadingFlag(
                    isScrolledToTop && state is MyProfileState.LoggedIn
                )
            }
    }

    // Holds the pull distance and indicator position. It is shared by the pullToRefresh modifier
    // and the Indicator so both show the same progress.
    val pullToRefreshState = rememberPullToRefreshState()
    // A single flag drives both the pullToRefresh modifier and the Indicator, so they always agree
    // on whether a refresh is running.
    val isRefreshing = remember { mutableStateOf(false) }
    // Shows the indicator, runs the refresh and hides the indicator again once it is done
    val onRefresh: () -> Unit = {
        isRefreshing.setRefreshing(true)
        coroutineScope.launch {
            // Suspends until the supplied refresh work returns. Only then is the indicator hidden.
            onPullToRefresh()
            // animateToHidden suspends until the hide animation ends, so the refreshing flag is
            // cleared only after the indicator is gone.
            pullToRefreshState.animateToHidden()
            isRefreshing.setRefreshing(false)
        }
    }
    // Created here, not inside the logged-out content, so the canScroll check below can read it.
    val scrollState = rememberScrollState()
    // With enterAlways, the bar collapses as content scrolls forward and comes back as soon as it
    // scrolls back. canScroll limits collapsing to content that can still scroll forward in the
    // list that is actually shown.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState, canScroll = {
        when (state) {
            // Logged-out content is a plain scrolling column, so its ScrollState decides.
            MyProfileState.LoggedOut -> {
                scrollState.canScrollForward
            }
            is MyProfileState.LoggedIn -> {
                // Logged-in content is the lazy feed, so the list state decides.
                lazyListState.canScrollForward
            }
            // Returning false keeps the bar from collapsing while loading.
            MyProfileState.Loading -> {
                false
            }
        }
    })

    // we connect the scroll connection only when we have the logged-out state
    val resultingModifier = if (state is MyProfileState.LoggedOut) {
        // Logged out, the bar's nested-scroll connection is attached at the Scaffold. Logged in,
        // it is passed down only to MyProfileLoggedIn instead, through MainProfileTabContent.
        modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
    } else {
        modifier
    }

    // topBar, bottomBar and content are all rebuilt from the current state on each recomposition.
    Scaffold(
        modifier = resultingModifier,
        topBar = {
            SevenTopAppBar(
                scrollBehavior = topAppBarScrollBehavior,
                actionItems = persistentListOf(
                    SevenActionItem(
                        title = R.string.settings,
                        icon = R.drawable.ic_settings,
                        onClick = onSettingsClick,
                    )
                )
            )
        },
        bottomBar = {
            AnimatedVisibility(state is MyProfileState.LoggedOut) {
                // Shown only in the logged-out state. AnimatedVisibility animates it in and out
                // when the state changes.
                Column(
                    modifier = Modifier
                        .padding(bottom = SevenSpacing.Small)
                        .padding(horizontal = SevenSpacing.Standard),
                    verticalArrangement = Arrangement.spacedBy(SevenSpacing.Medium),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Create-profile is the primary action. The login link below is the secondary
                    // path.
                    SevenPrimaryButton(textRes = R.string.create_profile, onClick = onCreateProfileClick)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Static prompt text. Only the "log in" text next to it responds to
                        // clicks.
                        Text(
                            text = stringResource(R.string.have_a_profile),
                            color = MaterialTheme.colorScheme.textLightPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // A separate space Text keeps the prompt and the link apart, because each
                        // one is its own Text.
                        Text(" ")
                        // Only this text is clickable, and it uses the primary color to mark it as
                        // the link.
                        Text(
                            text = stringResource(R.string.log_in),
                            modifier = Modifier.clickable(onClick = onLoginClick),
                            color = sevenColorScheme.primary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .pullToRefresh(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing.isRefreshing,
                    onRefresh = onRefresh,
                    enabled = isRefreshEnabled.isRefreshEnabled,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first inside the Box, so the indicator added after it is drawn on top.
            MainProfileTabContent(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                nestedScrollConnection = topAppBarScrollBehavior.nestedScrollConnection,
                lazyListState = lazyListState,
                scrollState = scrollState,
                onProfileImageClick = onProfileImageClick,
                onStatsItemClick = onStatsItemClick,
                onPromptsCardClick = onPromptsCardClick,
                onDismissPromptClick = onDismissPromptClick,
                onLoadMoreFeeds = onLoadMoreFeeds,
                onFeedItemClick = onFeedItemClick,
                onAddActivityClick = onAddActivityClick,
                onOptionSelected = onOptionSelected,
                onActionButtonClick = onActionButtonClick,
                onFriendsClick = onFriendsClick,
                onReactionsClick = onReactionsClick,
                onTryAgainClick = onTryAgainClick,
            )
            // Top-centered over the content. Visibility and progress come from the same state and
            // flag as the pullToRefresh modifier.
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing.isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Picks the content for the current state. Only the logged-in branch receives the nested-scroll
 * connection and the click callbacks. The logged-out branch gets only the scroll state, and the
 * loading branch gets neither the modifier nor callbacks.
 */
@Composable
private fun MainProfileTabContent(
    state: MyProfileState,
    nestedScrollConnection: NestedScrollConnection,
    lazyListState: LazyListState,
    scrollState: ScrollState,
    onProfileImageClick: (String) -> Unit,
    onStatsItemClick: (StatsItem) -> Unit,
    onPromptsCardClick: (PromotionCardType) -> Unit,
    onDismissPromptClick: (PromotionCardType) -> Unit,
    onLoadMoreFeeds: () -> Unit,
    onFeedItemClick: (ROFeedItem, FeedItemClickAction) -> Unit,
    onAddActivityClick: () -> Unit,
    onOptionSelected: (UserActivityOptions) -> Unit,
    onActionButtonClick: (ProfileActionButtonSelector) -> Unit,
    onFriendsClick: (String) -> Unit,
    onReactionsClick: (Long) -> Unit,
    onTryAgainClick: suspend () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is MyProfileState.LoggedIn -> {
            MyProfileLoggedIn(
                modifier = modifier,
                state = state,
                lazyListState = lazyListState,
                nestedScrollConnection = nestedScrollConnection,
                onStatsItemClicked = onStatsItemClick,
                onDismissPromptsClick = onDismissPromptClick,
                onPromptsCardClick = onPromptsCardClick,
                onTryAgainClick = onTryAgainClick,
                onLoadMoreFeeds = onLoadMoreFeeds,
                onFriendsClick = onFriendsClick,
                onFeedItemClick = onFeedItemClick,
                onProfileImageClick = onProfileImageClick,
                onAddActivityClick = onAddActivityClick,
                onOptionSelected = onOptionSelected,
                onActionButtonClick = onActionButtonClick,
                onReactionsClick = onReactionsClick,
            )
        }

        is MyProfileState.LoggedOut -> {
            // Fills the available space and scrolls with the same ScrollState that the top bar's
            // canScroll check reads.
            MyProfileLogout(
                modifier = modifier.fillMaxSize(),
                scrollState = scrollState
            )
        }

        MyProfileState.Loading -> {
            // Shown while loading. The passed modifier is not applied here.
            SimpleLoadingBox()
        }
    }
}

/**
 * Returns the flag's value unchanged. It shares its getter body with isRefreshEnabled and differs
 * only in name.
 */
private val MutableState<Boolean>.isRefreshing: Boolean
    get() = value

/**
 * Same getter as isRefreshing. It is used for the flag that enables pulling.
 */
private val MutableState<Boolean>.isRefreshEnabled: Boolean
    get() = value

/**
 * Writes the value, which recomposes both the pullToRefresh modifier and the Indicator.
 */
private fun MutableState<Boolean>.setRefreshing(refreshing: Boolean) {
    value = refreshing
}

/**
 * Writes the value. The only caller here is the refresh-enabled flag, driven by the
 * collapse-fraction effect.
 */
private fun MutableState<Boolean>.setLoadingFlag(loading: Boolean) {
    value = loading
}
