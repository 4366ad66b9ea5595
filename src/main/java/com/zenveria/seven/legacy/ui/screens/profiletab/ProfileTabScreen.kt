/*
 * Draws the profile tab and turns view model effects into scrolling or navigation.
 * ProfileTabScreen collects the auth state, the view state and the paged feed, starts one effect
 * collector keyed on the view model, and forwards every action except profile image taps to
 * handleAction. handleProfileEffect maps each effect either to a list scroll or to a block that
 * runs with a BaseActivity supplied by the caller. ProfileTabScreenContent adds the app bar,
 * pull-to-refresh (enabled only when logged in) and an animated switch on auth state.
 * ProfileTabContent then picks the loader, the logged-in feed or the logged-out screen. One
 * LazyListState is created at the top and passed down, so the effect handler scrolls the same list
 * that is drawn.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenActionItem
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBar
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.component.LoadingIndicator
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.ui.viewmodels.Referrer

import kotlinx.collections.immutable.persistentListOf

/**
 * Profile tab entry point: collects the view model's auth state, screen state and feed, runs its
 * one-off effects, and hands every screen action to the view model. Profile image taps go to
 * onProfileImageClick instead, since the image dialog belongs to the fragment.
 */
@Composable
fun ProfileTabScreen(
    viewModel: ProfileTabViewModel,
    onProfileImageClick: (String) -> Unit,
    navigateWithActivity: ((BaseActivity) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection stops below the started state and resumes with the current value.
    val authState by viewModel.authState.collectAsStateWithLifecycle()
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // The paged items are held here, above the animated auth switch, so they are not recreated
    // when the content changes between states.
    val pagingItems = viewModel.feedFlow.collectAsLazyPagingItems()
    // This state is remembered at this level because both the effect collector and the logged-in
    // list use it.
    val listState = rememberLazyListState()

    // Effects are collected once per view model, so replaying state never repeats a scroll or a
    // navigation.
    LaunchedEffect(viewModel) {
        // The collector runs until the view model instance changes or the screen leaves
        // composition. Effects are handled one at a time, so a running scroll animation holds back
        // later effects until it finishes.
        viewModel.effects.collect { effect ->
            handleProfileEffect(effect, listState, navigateWithActivity)
        }
    }

    // The content stays stateless. Only this lambda decides which actions leave through the
    // fragment callback.
    ProfileTabScreenContent(
        state = state,
        authState = authState,
        pagingItems = pagingItems,
        listState = listState,
        onAction = { action ->
            if (action is ProfileTabScreenAction.OnProfileImageClick) {
                // Only the image id goes out, and the view model never receives this action.
                onProfileImageClick(action.id)
            } else {
                // All other actions reach the view model, including settings, refresh, login and
                // create profile.
                viewModel.handleAction(action)
            }
        },
        modifier = modifier,
    )
}

/**
 * Navigation needs an activity, so each branch hands a block to navigateWithActivity rather than
 * starting anything itself.
 */
private suspend fun handleProfileEffect(
    effect: ProfileEffect,
    listState: LazyListState,
    navigateWithActivity: ((BaseActivity) -> Unit) -> Unit,
) {
    // Only ResetScrollPosition suspends here. Every other branch returns as soon as its block has
    // been handed to navigateWithActivity.
    when (effect) {
        // The animated scroll goes to the first item, and the collector resumes after the
        // animation ends or is cancelled.
        ProfileEffect.ResetScrollPosition -> listState.animateScrollToItem(0)

        // Unlike the other branches, this one starts the screen for a result and passes 116 and
        // "PROFILE" through unchanged.
        ProfileEffect.NavigateToAddActivity -> navigateWithActivity { activity ->
            WorkoutBrowsableActivity.startActivityForResult(
                activity, InnerFragmentType.ADD_OTHER_WORKOUT, 116, "PROFILE"
            )
        }

        // Friends, notifications and settings each open WorkoutBrowsableActivity with only their
        // fragment type and no extra arguments.
        ProfileEffect.NavigateToFriends -> navigateWithActivity { activity ->
            WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.FRIENDS)
        }

        ProfileEffect.NavigateToNotifications -> navigateWithActivity { activity ->
            WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.NOTIFICATIONS)
        }

        ProfileEffect.NavigateToSettings -> navigateWithActivity { activity ->
            WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.SETTINGS_MAIN)
        }

        is ProfileEffect.NavigateToReactions -> navigateWithActivity { activity ->
            WorkoutBrowsableActivity.startActivity(
                activity, InnerFragmentType.ACTIVITY_REACTIONS, effect.id
            )
        }

        is ProfileEffect.NavigateToPrompt -> navigateWithActivity { activity ->
            when (effect.promptType) {
                // The dialog fragment is shown on the activity's fragment manager without a tag.
                PromotionCardType.ACTIVITY_MOVED ->
                    ActivityMovedBottomSheetDialog.newInstance()
                        .show(activity.supportFragmentManager, null)

                // The invite prompt opens referrals as a full screen in WorkoutBrowsableActivity.
                PromotionCardType.INVITE_YOUR_FRIEND ->
                    WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.REFERRALS)

                // The guest pass prompt opens ReferralsFragment as a bottom sheet over the current
                // activity.
                PromotionCardType.ONE_MONTH_GUEST_PASS ->
                    activity.openBottomSheet(ReferralsFragment())
            }
        }

        is ProfileEffect.NavigateToStats -> navigateWithActivity { activity ->
            when (effect.statsItem) {
                // Stats, achievements and duels differ only in the fragment type they pass.
                StatsItem.Stats ->
                    WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.PROFILE_STATS)

                StatsItem.Achievements ->
                    WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.ACHIEVEMENTS)

                StatsItem.Duels ->
                    WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.DUELS)

                // Only this entry passes extra arguments: a null id and a referrer value that
                // marks the profile as the source.
                StatsItem.SevenMonthChallenge ->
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

/**
 * Stateless screen: the app bar with the settings action, pull-to-refresh, and the content for the
 * current auth state, which switches with an animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileTabScreenContent(
    state: ProfileTabState,
    authState: ProfileAuthState,
    pagingItems: LazyPagingItems<FeedItemData<*>>,
    listState: LazyListState,
    onAction: (ProfileTabScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The behavior's state is remembered inside this call, so the bar's offset survives
    // recomposition.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The pullToRefresh modifier and the indicator share this state, so the indicator follows the
    // drag distance.
    val pullToRefreshState = rememberPullToRefreshState()

    // The list's scrolling reaches the app bar through this connection, so the bar hides on
    // scrolling down and returns on any upward scroll.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SevenTopAppBar(
                title = R.string.profile,
                actions = persistentListOf(
                    SevenActionItem(
                        title = R.string.settings,
                        icon = R.drawable.ic_settings,
                        onClick = { onAction(ProfileTabScreenAction.OnSettingsClick) },
                    )
                ),
                scrollBehavior = scrollBehavior,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .pullToRefresh(
                    isRefreshing = state.isRefreshing,
                    state = pullToRefreshState,
                    enabled = authState == ProfileAuthState.LOGGED_IN,
                    onRefresh = { onAction(ProfileTabScreenAction.OnPullToRefresh) },
                ),
        ) {
            // During a transition the old and new bodies are composed together, each with its own
            // targetAuthState, while the view state, the paged items and the list state are shared
            // between them.
            AnimatedContent(targetState = authState) { targetAuthState ->
                ProfileTabContent(
                    authState = targetAuthState,
                    state = state,
                    pagingItems = pagingItems,
                    listState = listState,
                    onAction = onAction,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // Emitted after the content, so the indicator draws above it.
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = state.isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Body for one auth state. The logged-out screen reports true for log in and false for create
 * profile. The logged-in list also shares its scrolling with the view hierarchy hosting the
 * tab.
 */
@Composable
fun ProfileTabContent(
    authState: ProfileAuthState,
    state: ProfileTabState,
    pagingItems: LazyPagingItems<FeedItemData<*>>,
    listState: LazyListState,
    onAction: (ProfileTabScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when covers all three enum values, so adding a value forces a new branch here.
    when (authState) {
        // The loader is centered inside the full-size modifier that ProfileTabScreenContent passes
        // in.
        ProfileAuthState.LOADING -> Box(modifier = modifier, contentAlignment = Alignment.Center) {
            LoadingIndicator()
        }

        // The interop connection is remembered inside this branch, so leaving LOGGED_IN and coming
        // back creates a new one.
        ProfileAuthState.LOGGED_IN -> ProfileLoggedIn(
            state = state,
            listState = listState,
            nestedScrollConnection = rememberNestedScrollInteropConnection(),
            onAction = onAction,
            modifier = modifier,
            items = pagingItems,
        )

        // The Box carries the full-size modifier because ProfileLoggedOut is called without one.
        ProfileAuthState.LOGGED_OUT -> Box(modifier = modifier) {
            ProfileLoggedOut(
                onItemClick = { isLogin ->
                    onAction(
                        if (isLogin) ProfileTabScreenAction.OnLoginClick
                        else ProfileTabScreenAction.OnCreateProfileClick
                    )
                },
            )
        }
    }
}
