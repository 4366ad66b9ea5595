package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

// ── Vertical info ──────────────────────────────────────────────────────────────
// Icon → [spinner] state-dependent; category title; dynamic description

@Composable
fun VerticalInfoView(
    readyText:    String,
    fallbackText: String,
    category:     WorkoutTabViewModel.Companion.EventCategory,
    state:        WorkoutTabViewModel.Companion.EventState,
) {
    // ERROR gets its own icon; every other state, including any added later, falls back to the
    // broadcast icon. For LOADING the choice is never drawn.
    val iconRes = when (state) {
        WorkoutTabViewModel.Companion.EventState.ERROR   -> R.drawable.ic_error_outline
        WorkoutTabViewModel.Companion.EventState.READY   -> R.drawable.icon_events_broadcast
        WorkoutTabViewModel.Companion.EventState.LOADING -> R.drawable.icon_events_broadcast   // replaced by progress
        else                                             -> R.drawable.icon_events_broadcast
    }
    Column(
        modifier            = Modifier.padding(start = 12.dp, top = 94.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Icon row: progress spinner OR state icon, plus the ready text
        Row(verticalAlignment = Alignment.Top) {
            // The spinner takes the icon's place at the same 24dp size, so the row keeps its
            // height when the state changes.
            if (state == WorkoutTabViewModel.Companion.EventState.LOADING) {
                CircularProgressIndicator(
                    modifier    = Modifier.size(24.dp),
                    color       = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                // The 6dp end padding sits inside the 24dp size, so it shrinks the drawn icon
                // rather than widening the row. It spaces the icon from the ready text.
                Icon(
                    painter            = painterResource(iconRes),
                    contentDescription = "",
                    modifier           = Modifier
                        .size(24.dp)
                        .padding(end = 6.dp)
                        .align(Alignment.CenterVertically),
                    tint = Color.White,
                )
            }
            // The ready text shows only in READY. In LOADING and ERROR the row holds just the
            // spinner or icon, and the description below carries the error message.
            if (state == WorkoutTabViewModel.Companion.EventState.READY) {
                Text(
                    text     = readyText,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color    = Color.White,
                    style    = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Category title
        Text(
            text  = if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA)
                stringResource(R.string.arena) else stringResource(R.string.live),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
        )

        // Dynamic description
        Text(
            text     = if (state == WorkoutTabViewModel.Companion.EventState.ERROR)
                stringResource(R.string.could_not_load) else fallbackText,
            modifier = Modifier.padding(top = 2.dp),
            color    = Color.White,
            style    = MaterialTheme.typography.labelLarge,
        )
    }
}

// ── Screen content ─────────────────────────────────────────────────────────────

@Composable
fun WorkoutTabScreenContent(
    state:             WorkoutTabUiState,
    onTopBarAction:    (WorkoutTabAction.TopBarAction)          -> Unit,
    onSelect:          (WorkoutTabAction.SelectCategory)        -> Unit,
    onInvite:          (WorkoutTabAction.InviteNavigation, Int) -> Unit,
    onArenaSelect:     (WorkoutTabAction.SelectArena)           -> Unit,
    onLiveSelect:      (WorkoutTabAction.SelectLiveFilter)      -> Unit,
    onChallengeSelect: (WorkoutTabAction.SelectChallenge)       -> Unit,
    onRetry:           () -> Unit,
    onRefresh:         () -> Unit,
    onWorkoutSelect:   (WorkoutTabAction.SelectWorkout, Int)    -> Unit,
) {
    // Hoisted here so the top bar and the list read the same scroll position.
    val listState     = rememberLazyListState()
    // The same behavior goes to the top bar and the content so list scrolling drives the bar.
    // enterAlways hides the bar on scroll down and brings it back on any scroll up.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The content receives the Scaffold's padding so the list is inset below the top bar.
    Scaffold(
        topBar = {
            WorkoutTabTopBar(
                listState        = listState,
                scrollBehavior   = scrollBehavior,
                onTopBarAction   = onTopBarAction,
            )
        },
        content = { paddingValues ->
            val listPadding = paddingValues
            WorkoutTabScreenContentClean(
                listPadding      = listPadding,
                scrollBehavior   = scrollBehavior,
                listState        = listState,
                onTopBarAction   = onTopBarAction,
                state            = state,
                onArenaSelect    = onArenaSelect,
                onInvite         = onInvite,
                onLiveSelect     = onLiveSelect,
                onChallengeSelect = onChallengeSelect,
                onRetry          = onRetry,
                onSelect         = onSelect,
                onWorkoutSelect  = onWorkoutSelect,
                onRefresh        = onRefresh,
            )
        },
    )
}
