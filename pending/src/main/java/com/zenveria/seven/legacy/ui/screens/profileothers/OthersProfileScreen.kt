package com.zenveria.seven.legacy.ui.screens.profileothers

import androidx.activity.compose.LocalActivity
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
 * Stateless overload: all state arrives as parameters and every event goes out through callbacks.
 */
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
    // Remembered at this level so the feed's scroll position survives recomposition of the
    // Scaffold content.
    val lazyListState: LazyListState = rememberLazyListState()
    // Passed both to the Scaffold's nestedScroll and to the top bar, so the bar hides on scrolling
    // down and returns on any upward scroll. Without the nestedScroll link the bar would never
    // react.
    val scrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior()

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
 * Stateful overload: collects the view model's flows and binds its handlers to the stateless
 * screen.
 */
@Composable
fun OthersProfileScreen(
    model: OthersProfileViewModel,
    onUserClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onReportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Lifecycle-aware collection stops while the screen is below STARTED and resumes with the
    // latest value.
    val profileState: State<OthersProfileState> = model.othersProfileState.collectAsStateWithLifecycle()
    val feedItems = model.feedFlow.collectAsLazyPagingItems()
    val workoutNotes = model.workoutNotes.collectAsStateWithLifecycle()

    // A safe cast: a host that is not a BaseActivity yields null here instead of throwing.
    val parentActivity = LocalActivity.current as? BaseActivity
    // Keyed on the activity, so the handler is rebuilt only when the host activity changes, not on
    // every recomposition.
    val effectHandler = remember(parentActivity) { OthersProfileEffectHandler(parentActivity) }

    SingleEventEffect(model.effects, effectHandler = effectHandler::handle)

    OthersProfileScreen(
        state = profileState.value,
        items = feedItems,
        workoutNotes = workoutNotes.value,
        onBackClick = onBackClick,
        onToggleBlockClick = model::toggleBlockStatus,
        onStatsItemClick = model::onStatsItemClick,
        onProfileClick = { profile -> model.onProfileClick(profile) },
        onCustomWorkoutsClick = model::onCustomWorkoutsClicked,
        onChallengeClick = model::onChallengeItemClicked,
        onFeedItemClick = model::onFeedItemClicked,
        onUserClick = { onUserClick(it) },
        onActionButtonClick = model::actionButtonClicked,
        onReportClick = onReportClick,
        modifier = modifier
    )
}
