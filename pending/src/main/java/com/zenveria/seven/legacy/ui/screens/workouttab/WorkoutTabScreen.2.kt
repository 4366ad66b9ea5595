package com.zenveria.seven.legacy.ui.screens.workouttab

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.ArenaPreview.PreviousArena.Status
import com.zenveria.seven.legacy.model.entities.getEndOfArenaForUser
import com.zenveria.seven.legacy.model.entities.getLastDayForUser
import com.zenveria.seven.legacy.model.entities.getRemainingTime
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.Companion.EventCategory
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.Companion.EventState
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Date

@Composable
fun ArenaLiveView(
    liveSessionData: WorkoutTabViewModel.LiveSessionData,
    arenaData: WorkoutTabViewModel.ArenaData,
    onArenaClick: (ArenaPreview.ActiveArena) -> Unit,
    onLiveClick: (WorkoutTabViewModel.LiveSessionData) -> Unit,
    onCreateArenaClick: () -> Unit
) {
    val arenaState = when (arenaData) {
        ArenaData.Loading -> EventState.LOADING
        ArenaData.Error -> EventState.ERROR
        is ArenaData.ArenaReady -> EventState.READY
    }

    // Every live state other than LOADING and ERROR counts as ready.
    val liveState = when (liveSessionData.state) {
        NextLiveSessionState.LOADING -> EventState.LOADING
        NextLiveSessionState.ERROR -> EventState.ERROR
        else -> EventState.READY
    }

    // A missing countdown is shown as an empty label.
    val countdownLabel = liveSessionData.countdownLabel ?: ""

    val context = LocalContext.current
    // The label starts empty and is only written while arenaData is ArenaReady. In Loading or
    // Error it keeps its last value.
    val remainingDays = remember { mutableStateOf("") }
    if (arenaData is ArenaData.ArenaReady) {
        // Restarts whenever the active arena's remaining time changes.
        LaunchedEffect(arenaData.activeArena?.let { arena -> getRemainingTime(arena) }) {
            // The remaining time is in seconds and is scaled to milliseconds. For example, 3600
            // gives a time one hour from now, formatted relative to the current time. With no
            // active arena the label is empty.
            remainingDays.value = arenaData.activeArena
                ?.let { arena ->
                    DateUtils.getRelativeTimeSpanString(
                        context,
                        System.currentTimeMillis() + getRemainingTime(arena) * 1000L
                    ).toString()
                }
                .orEmpty()
        }
    }

    // Both views take weight 1f, so they split the width equally after the 16 dp gap. The minimum
    // intrinsic height sets the row height.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 8.dp,
                end = 20.dp
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        EventVerticalView(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            EventCategory.LIVE,
            liveState,
            countdownLabel,
            { onLiveClick(liveSessionData) }
        )

        val arenaCountdownLabel = remainingDays.value

        EventVerticalView(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            EventCategory.ARENA,
            arenaState,
            arenaCountdownLabel,
            {
                // The click checks the state again. With no active arena, or while loading or
                // after an error, it opens arena creation.
                val activeArena = (arenaData as? ArenaData.ArenaReady)?.activeArena
                if (activeArena != null) onArenaClick(activeArena) else onCreateArenaClick()
            }
        )
    }
}

@Composable
fun ArenaStateInfoView(lastDay: Long, didUserWon: Boolean) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(
            id = if (didUserWon) R.string.arena_won else R.string.arena_lost
        )
        Text(
            text = title,
            color = Color.Black,
            style = MaterialTheme.typography.titleLarge
        )
        // When the user won, lastDay is epoch milliseconds shown as a date. Otherwise it is a day
        // number formatted into the string.
        val label =
            if (didUserWon) DateTimeUtils.getJourneyDateLabel(context, Date(lastDay)) else stringResource(id = R.string.challenge_day, lastDay)
        Text(
            text = label,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.Black,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun ArenaStateView(
    listFound: List<*>,
    arena: ArenaPreview.PreviousArena,
    actionFun: (String) -> Unit,
    actionFun2: (List<*>, String?) -> Unit,
) {
    // For a won arena the end time is turned from seconds into milliseconds, because
    // ArenaStateInfoView wraps it in a Date. Otherwise getLastDayForUser is passed through
    // unchanged and used as a number in the challenge-day string.
    val endTime = if (arena.status is Status.Won) { getEndOfArenaForUser(arena) * 1000L } else { getLastDayForUser(arena) }

    // Arenas that ended more than a week ago are handed back instead of shown.
    if ((getEndOfArenaForUser(arena) + 7*24*60*60) < (System.currentTimeMillis() / 1000L)) {
        // This call runs during composition, so it repeats on every recomposition while the cutoff
        // still holds.
        actionFun(arena.arenaId)

        // The early return happens before remember, so no transition state is created for an arena
        // that is handed back.
        return
    }
    // The state starts hidden and targets visible, so the enter transition runs on first
    // composition. remember keeps it across recompositions.
    val visibleState = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }
    // The enter duration is zero, so the card appears at once. The exit fades and slides the card
    // left by its full width over 500 ms.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(0, 0, FastOutSlowInEasing)
        ),
        exit = fadeOut(tween(500, 0, FastOutSlowInEasing))
                + slideOut(tween(500, 0, FastOutSlowInEasing)) { fullSize -> IntOffset(-fullSize.width, 0) }
    ) {
        val baseColor = Color.White
        Card(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            onClick = { actionFun2(listFound, arena.arenaId) }
        ) {
            Box(
                modifier = Modifier
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                baseColor,
                                baseColor.copy(alpha = 0.5f)
                            ),
                            tileMode = TileMode.Clamp
                        )
                    )
                    .padding(vertical = 16.dp, horizontal = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 110.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    ArenaStateInfoView(
                        lastDay = endTime,
                        didUserWon = arena.status is Status.Won
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        tint = Color.Black,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp).size(24.dp)
                    )
                }
            }
        }

    }
}
