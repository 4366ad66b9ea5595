/*
 * Builds the workout tab: a Scaffold with a search-only top bar over a LazyColumn of keyed
 * sections, each drawn from WorkoutTabUiState, with taps reported through callbacks, mostly as
 * WorkoutTabUiAction values sent to onTopBarAction. The events section, EventsView, lists ongoing
 * thirty-day challenges, then either a joined arena and the live session as wide cards or a
 * side-by-side live and arena pair, then cards for past arenas. Every event card turns its source
 * data (NextLiveSessionState, ArenaData or ChallengeState) into an EventState that picks spinner,
 * icon and texts. Countdown labels are refreshed by LaunchedEffect blocks keyed on the arena's
 * remaining seconds.
 */
@file:JvmName("WorkoutTabScreenKt")
@file:JvmMultifileClass

package com.zenveria.seven.legacy.ui.screens.workouttab

import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutUI
import com.zenveria.seven.ui.theme.SevenSpacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.ArenaPreview.PreviousArena.Status
import com.zenveria.seven.legacy.model.entities.currentDay
import com.zenveria.seven.legacy.model.entities.endOfArenaForUser
import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.legacy.model.entities.lastDayForUser
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.Companion.EventCategory
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.Companion.EventState
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconOverlay
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.title
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import com.zenveria.seven.ui.compose.theme.arenaGradientColors
import com.zenveria.seven.ui.compose.theme.liveGradientColors
import java.util.Date
import unnamed.ComposeSceneLambda
import unnamed.LambdaSwitch

/**
 * WorkoutTabTopBar casts this lambda instance to a plain composable and uses it as the content of
 * the search IconButton.
 */
internal val screenContentLambda =
    composableLambdaInstance(2116263503, false, LambdaSwitch(2))

/**
 * Drawn as the first list item, keyed workout_tab_title, by calling it directly with the item
 * scope and the current composer.
 */
internal val screenItemLambda1 =
    composableLambdaInstance(2042081350, false, ComposeSceneLambda(24))

internal val screenItemLambda2 =
    composableLambdaInstance(16786131, false, ComposeSceneLambda(25))

internal val screenHeaderLambda1 =
    composableLambdaInstance(-1481506610, false, LambdaSwitch(4))

/**
 * Two equal-width vertical cards, live on the left and arena on the right, shown by EventsView
 * when no arena is joined. Arena taps go to onArenaClick only when an active arena exists;
 * otherwise they go to onCreateArenaClick.
 */
@Composable
fun ArenaLiveView(
    liveSessionData: WorkoutTabViewModel.LiveSessionData,
    arenaData: WorkoutTabViewModel.ArenaData,
    onArenaClick: (ArenaPreview.ActiveArena) -> Unit,
    onLiveClick: (WorkoutTabViewModel.LiveSessionData) -> Unit,
    onCreateArenaClick: () -> Unit
) {
    // Used as an expression with no else branch, so the compiler requires it to cover every
    // ArenaData case; adding a case means adding a branch here.
    val arenaState = when (arenaData) {
        ArenaData.Loading -> EventState.LOADING
        ArenaData.Error -> EventState.ERROR
        is ArenaData.ArenaReady -> EventState.READY
    }

    // Only LOADING and ERROR map to their own states; every other live state, including null,
    // counts as READY.
    val liveState = when (liveSessionData.state) {
        NextLiveSessionState.LOADING -> EventState.LOADING
        NextLiveSessionState.ERROR -> EventState.ERROR
        else -> EventState.READY
    }

    // A missing live countdown label becomes empty text rather than a placeholder.
    val countdownLabel = liveSessionData.countdownLabel ?: ""

    val context = LocalContext.current
    // Remembered without a key, so the arena label survives recompositions. It stays empty until
    // the effect below runs, and it keeps its last value if arenaData later leaves the ready
    // state, because the effect is then no longer in the composition.
    val remainingDays = remember { mutableStateOf("") }
    if (arenaData is ArenaData.ArenaReady) {
        // Restarts whenever the active arena's remaining time changes.
        LaunchedEffect(arenaData.activeArena?.let { arena -> arena.remainingTime }) {
            // remainingTime is treated as seconds: times 1000 it is added to the current epoch
            // millis, and DateUtils renders the result relative to now. For example, 7200 seconds
            // gives a moment two hours ahead. The label is only recomputed when remainingTime
            // changes, not as the clock runs. A ready state without an active arena writes an
            // empty string.
            remainingDays.value = arenaData.activeArena
                ?.let { arena ->
                    DateUtils.getRelativeTimeSpanString(
                        context,
                        System.currentTimeMillis() + arena.remainingTime * 1000L
                    ).toString()
                }
                .orEmpty()
        }
    }

    // IntrinsicSize.Min gives the row a definite height taken from its children, which the cards'
    // fillMaxSize surfaces then fill, so both cards end up the same height.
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
        // The live card's ready text is the live countdown label; its tap always passes the whole
        // live session data on, whatever the state.
        EventVerticalView(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            EventCategory.LIVE,
            liveState,
            countdownLabel,
            { onLiveClick(liveSessionData) }
        )

        // The arena card shows the label written by the effect above, not a value taken directly
        // from arenaData.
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
                // after an error, it calls onCreateArenaClick, which the tab hands the arena
                // refresh.
                val activeArena = (arenaData as? ArenaData.ArenaReady)?.activeArena
                if (activeArena != null) onArenaClick(activeArena) else onCreateArenaClick()
            }
        )
    }
}

/**
 * Title and date line of a past-arena card. For a win, lastDay is read as epoch milliseconds and
 * formatted as a journey date. For a loss, it is a day number put into the challenge_day string,
 * so a lost arena with lastDay 5 passes 5 as the format argument. ArenaStateView supplies the
 * matching kind of value for each outcome.
 */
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

/**
 * One card for a previous arena. A tap hands the whole list and this arena to actionFun2. An arena
 * whose end lies more than a week in the past is instead passed by id to actionFun, and nothing is
 * drawn for it.
 */
@Composable
fun ArenaStateView(
    listFound: List<ArenaPreview.PreviousArena>,
    arena: ArenaPreview.PreviousArena,
    actionFun: (Long) -> Unit,
    actionFun2: (List<ArenaPreview.PreviousArena>, ArenaPreview.PreviousArena) -> Unit,
) {
    // The unit of endTime depends on the status. A won arena's endOfArenaForUser is in seconds and
    // is multiplied by 1000 for date formatting; for example, 1,700,000,000 becomes
    // 1,700,000,000,000 ms. Any other status passes lastDayForUser unchanged as a day number.
    val endTime = if (arena.status is Status.Won) { arena.endOfArenaForUser * 1000L } else { arena.lastDayForUser.toLong() }

    // Arenas that ended more than a week ago are handed back instead of shown.
    if ((arena.endOfArenaForUser + 7*24*60*60) < (System.currentTimeMillis() / 1000L)) {
        // The cut-off is 604,800 seconds after endOfArenaForUser; once the current epoch second
        // passes it, the id is handed back. This call happens during composition, so it fires
        // again on each recomposition that reaches it until the arena leaves the list.
        actionFun(arena.arenaId)

        // Returning here, before anything is remembered, means no transition state or card is
        // created for an expired arena.
        return
    }
    // A MutableTransitionState that starts false with target true makes AnimatedVisibility run its
    // enter transition on the first composition. The enter fade lasts 0 ms, so the card appears at
    // once.
    val visibleState = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }
    // The exit spec combines a 500 ms fade with a 500 ms slide left by the card's full width, both
    // using FastOutSlowInEasing.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(0, 0, FastOutSlowInEasing)
        ),
        exit = fadeOut(tween(500, 0, FastOutSlowInEasing))
                + slideOut(tween(500, 0, FastOutSlowInEasing)) { fullSize -> IntOffset(-fullSize.width, 0) }
    ) {
        // The background runs from opaque white to half-transparent white over the white card
        // container.
        val baseColor = Color.White
        Card(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            onClick = { actionFun2(listFound, arena) }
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
                    // didUserWon is derived from the status again, matching the choice that
                    // produced endTime, so the value and its formatting always agree.
                    ArenaStateInfoView(
                        lastDay = endTime,
                        didUserWon = arena.status is Status.Won
                    )
                    // A decorative chevron with no content description; the tap itself is handled
                    // by the Card's onClick.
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

// Draws one event card (live, arena or challenge) on the workout tab.
@Composable
fun EventHorizontalView(
    challengeUi: ThirtyDayChallengeUi? = null,
    liveSession: WorkoutTabViewModel.LiveSessionData? = null,
    arenaData: WorkoutTabViewModel.ArenaData? = null,
    category: WorkoutTabViewModel.Companion.EventCategory = WorkoutTabViewModel.Companion.EventCategory.CHALLENGE,
    onLiveClick: (WorkoutTabViewModel.LiveSessionData) -> Unit,
    onArenaClick: (ArenaPreview.ActiveArena) -> Unit,
    onChallengeClick: (ThirtyDayChallengeType, Boolean) -> Unit
) {
    // These holders are assigned during composition by the category branch below and read by the
    // layout further down. Only subtitle is keyed; the others are remembered once per call site.
    val backGroundBrush = remember {
        mutableStateOf<List<Color>>(listOf())
    }
    // Keyed on liveSession, so a different live session object resets the subtitle to its
    // countdown label, or to empty text. The arena and challenge branches then overwrite it.
    val subtitle = remember(liveSession) {
        mutableStateOf(liveSession?.countdownLabel ?: "")
    }
    val title = remember {
        mutableStateOf("")
    }
    val iconImage = remember {
        // Placeholder artwork, used until a category branch sets its own image.
        mutableStateOf(R.drawable.ic_baseline_image_24)
    }
    // Starts as READY; the branches below move it to LOADING, ERROR or COMPLETED.
    val state = remember {
        mutableStateOf(WorkoutTabViewModel.Companion.EventState.READY)
    }
    // Each branch sets colours, artwork, title, subtitle and state for its category, but only when
    // that category's data argument is non-null; with null data the branch sets nothing.
    when (category) {
        WorkoutTabViewModel.Companion.EventCategory.LIVE -> {
            if (liveSession != null) {
                backGroundBrush.value = liveGradientColors
                iconImage.value = R.drawable.events_live_long

                title.value = stringResource(id = R.string.live)
                // Every enum value and null have their own branch; only LOADING and ERROR take the
                // card away from READY.
                when (liveSession.state) {
                    NextLiveSessionState.LOADING -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.LOADING
                    }

                    NextLiveSessionState.ERROR -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.ERROR
                    }

                    // For these cases the card is ready.
                    NextLiveSessionState.AVAILABLE -> { state.value = WorkoutTabViewModel.Companion.EventState.READY }
                    NextLiveSessionState.AVAILABLE_SOON -> { state.value = WorkoutTabViewModel.Companion.EventState.READY }
                    null -> { state.value = WorkoutTabViewModel.Companion.EventState.READY }
                }
            }
        }

        WorkoutTabViewModel.Companion.EventCategory.ARENA -> {
            if (arenaData != null) {
                backGroundBrush.value = arenaGradientColors
                iconImage.value = R.drawable.events_arena_long

                when (arenaData) {
                    is WorkoutTabViewModel.ArenaData.ArenaReady -> {
                        // The plain arena title; it is replaced by the day label further down once
                        // the arena has started.
                        title.value = stringResource(id = R.string.arena)

                        val context = LocalContext.current
                        // Null when there is no active arena, in which case the subtitle is not
                        // touched here. Otherwise the Long seconds are narrowed to Int, wrapped by
                        // getCountdownSimple and placed inside starts_in.
                        val totalSeconds = arenaData.activeArena?.remainingTime
                        if (totalSeconds != null) {
                            subtitle.value = stringResource(
                                R.string.starts_in,
                                DateTimeUtils.getCountdownSimple(context, totalSeconds.toInt())
                            )
                        }

                        // Keyed on totalSeconds, so the effect is cancelled and started again with
                        // a new updater whenever the remaining seconds change. The updater
                        // receives this effect's coroutine scope and the same subtitle holder that
                        // the card displays.
                        LaunchedEffect(totalSeconds) {
                            EventHorizontalCountdownUpdater(this, arenaData, context, subtitle).run()
                        }

                        // Once the arena has started, the title becomes the challenge_day label; a
                        // null currentDay shows as day 1.
                        if (arenaData.activeArena?.hasStarted == true) {
                            val day = arenaData.activeArena.currentDay
                            title.value = stringResource(id = R.string.challenge_day, day ?: 1)
                        }

                        // Doing the daily workout marks the arena card COMPLETED; this check runs
                        // after the title and subtitle have been set.
                        if (arenaData.activeArena?.didDailyWorkout == true) {
                            state.value = WorkoutTabViewModel.Companion.EventState.COMPLETED
                        }
                    }

                    is WorkoutTabViewModel.ArenaData.Error -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.ERROR
                    }

                    is WorkoutTabViewModel.ArenaData.Loading -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.LOADING
                    }
                }
            }
        }

        WorkoutTabViewModel.Companion.EventCategory.CHALLENGE -> {
            if (challengeUi != null) {
                // The gradient runs between the challenge type's start and end colour resources.
                backGroundBrush.value = listOf(
                    colorResource(id = challengeUi.challengeType.startColor()),
                    colorResource(id = challengeUi.challengeType.endColor())
                )
                iconImage.value = challengeUi.challengeType.iconOverlay()


                // An ACTIVE challenge on day 12 shows 12 of 30. Any other state shows the day
                // minus one, so a TODAY_COMPLETED challenge on day 12 passes 11 to the short form.
                // EventsView only sends challenges past day 1, so this value is at least 1.
                val subTitleInfo = if (challengeUi.state == ChallengeState.ACTIVE) {
                    stringResource(R.string.challenge_day_completed, challengeUi.day, 30)
                } else {
                    stringResource(R.string.challenge_day_x_completed_short, challengeUi.day - 1)
                }
                subtitle.value = subTitleInfo

                val titleInfo = stringResource(R.string.challenge_name, challengeUi.challengeType.title())
                // The level suffix appears only above level 1: level 2 appends a bullet and the
                // level string for 2, while level 1 appends nothing.
                val levelInfo = if (challengeUi.level > 1) " • " + stringResource(
                    R.string.challenge_level_small, challengeUi.level
                ) else ""
                title.value = titleInfo + levelInfo

                // Only TODAY_COMPLETED moves a challenge card to COMPLETED; ACTIVE leaves the
                // state as it was.
                if (challengeUi.state == ChallengeState.TODAY_COMPLETED) {
                    state.value = WorkoutTabViewModel.Companion.EventState.COMPLETED
                }
            }
        }
    }

    // The layers are drawn in order: the gradient card pushed 12 dp down; the artwork aligned to
    // the end and only 5 dp down, so it rises above the card's top edge; for challenges, a 12 dp
    // white strip over the top; then the text block.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(start = 20.dp, end = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.linearGradient(colors = backGroundBrush.value)),
            )
            {
                // The tap surface is chosen by category as well, and only that category's data
                // object is used; with the data null, the card has no tap target.
                when (category) {
                    WorkoutTabViewModel.Companion.EventCategory.LIVE -> {
                        liveSession?.let {
                            LiveSessionCard(data = it, onClick = onLiveClick)
                        }
                    }
                    WorkoutTabViewModel.Companion.EventCategory.ARENA -> {
                        arenaData?.let {
                            ArenaCard(data = it, onClick = onArenaClick)
                        }
                    }
                    WorkoutTabViewModel.Companion.EventCategory.CHALLENGE -> {
                        challengeUi?.let {
                            ThirtyDayChallengeCard(challenge = it, onClick = onChallengeClick)
                        }
                    }
                }
            }

        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Challenge artwork is cropped to fill the box; live and arena artwork is scaled to
            // the full height.
            Image(
                modifier = Modifier.fillMaxHeight(),
                painter = painterResource(id = iconImage.value),
                contentDescription = "",
                contentScale = if (category == WorkoutTabViewModel.Companion.EventCategory.CHALLENGE) ContentScale.Crop else ContentScale.FillHeight
            )
        }

        // The white strip covers the top 12 dp of the box, hiding the part of a challenge image
        // that would otherwise show above the card.
        if (category == WorkoutTabViewModel.Companion.EventCategory.CHALLENGE) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .background(Color.White)
            )
        }

        // The same 12 dp top padding as the card centres the texts within the card area rather
        // than the whole box.
        Box(modifier = Modifier
            .fillMaxHeight()
            .padding(top = 12.dp), contentAlignment = Alignment.CenterStart) {
            HorizontalInfoView(
                categoryLabel = subtitle.value,
                title = title.value,
                category = category,
                state = state.value
            )
        }
    }
}

/**
 * A vertical event card used by ArenaLiveView. Only arena and live artwork and gradients exist
 * here, so any category other than ARENA gets the live gradient and image. title is shown only in
 * READY, and the category subtitle is the fallback line.
 */
@Composable
fun EventVerticalView(
    modifier: Modifier,
    category: WorkoutTabViewModel.Companion.EventCategory,
    state: WorkoutTabViewModel.Companion.EventState?,
    title : String,
    onClick: () -> Unit
)
{
    // This is the fallback description; CHALLENGE has none and gets empty text.
    val subtitle = when(category){
        WorkoutTabViewModel.Companion.EventCategory.ARENA -> stringResource(R.string.group_challenge)
        WorkoutTabViewModel.Companion.EventCategory.LIVE -> stringResource(R.string.group_workout)
        WorkoutTabViewModel.Companion.EventCategory.CHALLENGE -> ""
    }

    // Remembered per category, so the modifier is rebuilt only when the category changes. Arena
    // artwork is padded 12 dp at the start and 5 dp at the end; any other category gets 10 dp on
    // both sides.
    val imageModifier = remember(category) {
        if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) {
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 5.dp)
        }else{
            Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp)
        }
    }


    val gradientColors = if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) arenaGradientColors else liveGradientColors
    Box(modifier = modifier) {
        Card(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
        ){
            // The gradient surface inside the card takes the tap; the artwork and texts are drawn
            // after it in the same Box.
            gradient(gradientColors){ onClick() }
        }

        // The artwork has no top padding while the card is padded 8 dp down, so the image can
        // reach above the card's edge.
        Image(
            painter = painterResource(
                id = if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) R.drawable.events_arena_small else
                    R.drawable.events_live_small
            ),
            contentDescription = "",
            modifier = imageModifier
        )
        Column(Modifier.fillMaxWidth()) {
            // Pushes the info view to the bottom of the column
            Box(
                modifier = Modifier
                    .weight(1f)
            )
            // A null state is shown as LOADING, with a spinner instead of the ready text.
            VerticalInfoView(
                readyText = title,
                fallbackText = subtitle,
                category = category,
                state = state ?: WorkoutTabViewModel.Companion.EventState.LOADING
            )
        }
    }

}







/**
 * The events section: a title, then ongoing challenges; then either the joined arena and live
 * session as wide cards, or the live and arena pair; then past arenas.
 * WorkoutTabScreenContentClean passes onRefresh as onCreateArena.
 */
@Composable
fun EventsView(
    thirtyDayChallengesUi: List<ThirtyDayChallengeUi>,
    data: WorkoutTabViewModel.LiveSessionData,
    arenaData: WorkoutTabViewModel.ArenaData,
    previousArenas: List<ArenaPreview.PreviousArena>,
    onLiveClick: (WorkoutTabViewModel.LiveSessionData) -> Unit,
    onPrevArenaActionsClick: (List<ArenaPreview.PreviousArena>, ArenaPreview.PreviousArena) -> Unit,
    onPrevArenaDismiss: (Long) -> Unit,
    onArenaClick: (ArenaPreview.ActiveArena) -> Unit,
    onCreateArena: () -> Unit,
    onJoinArena: (ArenaPreview.ActiveArena) -> Unit,
    onChallengeClick: (ThirtyDayChallengeType, Boolean) -> Unit,
) {

    val context = LocalContext.current

    // True only for ready arena data whose active arena has JOINED status; loading, error, or
    // ready data with no active arena all count as not joined.
    val isArenaJoin = (arenaData as? WorkoutTabViewModel.ArenaData.ArenaReady)?.activeArena?.status == ArenaPreview.ActiveArena.Status.JOINED
    val arenaNotAccepted = !isArenaJoin

    // Keeps only challenges past day 1 that are ACTIVE or TODAY_COMPLETED, so an ACTIVE challenge
    // on day 1 is left out. Recomputed when the list key differs from the last one.
    val ongoingChallenges = remember(thirtyDayChallengesUi) {
        thirtyDayChallengesUi
            .filter { it.day > 1 && (it.state == ChallengeState.ACTIVE || it.state == ChallengeState.TODAY_COMPLETED) }
    }

    // events_title appears only when there is neither a joined arena nor an ongoing challenge;
    // otherwise the section is titled ongoing.
    val title = remember(arenaNotAccepted, ongoingChallenges) {
        if(arenaNotAccepted && ongoingChallenges.isEmpty()) context.getString(R.string.events_title) else context.getString(R.string.ongoing)
    }

    Column(Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(start = 20.dp)

        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_16), bottom = dimensionResource(R.dimen.spacing_4)),
                style = MaterialTheme.typography.titleLarge
            )
        }

        val toastContext = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on arenaData, so each new arena value restarts the effect. The error toast
        // collector starts only if the value is an Error and the lifecycle is at least STARTED
        // when the effect begins.
        LaunchedEffect(arenaData) {
            if (arenaData is WorkoutTabViewModel.ArenaData.Error &&
                lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                ArenaErrorToastCollector(arenaData, toastContext, lifecycleOwner).run()
            }
        }
        // One wide card per ongoing challenge, using the default CHALLENGE category.
        for(i in ongoingChallenges) {
            EventHorizontalView(
                challengeUi = i,
                onLiveClick = onLiveClick,
                onArenaClick = onArenaClick,
                onChallengeClick = onChallengeClick
            )
        }
        // The cast holds because isArenaJoin is true only for ArenaReady. Wide arena card,
        // separator, then the wide live card.
        if(isArenaJoin) {
            EventHorizontalView(
                arenaData = arenaData as WorkoutTabViewModel.ArenaData.ArenaReady,
                category = WorkoutTabViewModel.Companion.EventCategory.ARENA,
                onLiveClick = onLiveClick,
                onArenaClick = onArenaClick,
                onChallengeClick = onChallengeClick
            )
            UpcomingSeparator()
            EventHorizontalView(
                liveSession = data,
                category = WorkoutTabViewModel.Companion.EventCategory.LIVE,
                onLiveClick = onLiveClick,
                onArenaClick = onArenaClick,
                onChallengeClick = onChallengeClick
            )
        }else {
            // The separator is drawn only when challenge cards sit above, so the pair is never
            // preceded by a separator with nothing before it. Arena taps in the pair go to
            // onJoinArena.
            if (ongoingChallenges.isNotEmpty())
                UpcomingSeparator()
            ArenaLiveView(
                liveSessionData = data,
                arenaData = arenaData,
                onArenaClick = onJoinArena,
                onLiveClick = onLiveClick,
                onCreateArenaClick = onCreateArena
            )
        }
        // Each past-arena card receives the full list along with its own arena, and both are
        // passed to the tap callback.
        if(previousArenas.isNotEmpty()) {
            PastSeparator()
            previousArenas.forEach {
                ArenaStateView(
                    listFound = previousArenas,
                    arena = it,
                    actionFun = onPrevArenaDismiss,
                    actionFun2 = onPrevArenaActionsClick
                )
            }
        }
    }
}

// ── Vertical info ──────────────────────────────────────────────────────────────
// Icon → [spinner] state-dependent; category title; dynamic description

@Composable
fun VerticalInfoView(
    readyText:    String,
    fallbackText: String,
    category:     WorkoutTabViewModel.Companion.EventCategory,
    state:        WorkoutTabViewModel.Companion.EventState,
) {
    // Any state not listed, COMPLETED included, uses the broadcast icon; LOADING never shows its
    // icon because the spinner replaces it.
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
            // While loading, a 24 dp white spinner takes the icon's place.
            if (state == WorkoutTabViewModel.Companion.EventState.LOADING) {
                CircularProgressIndicator(
                    modifier    = Modifier.size(24.dp),
                    color       = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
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
            // The ready text, such as a countdown, appears only in READY; it is hidden while
            // loading, after an error and when completed.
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
    state:              WorkoutTabUiState,
    onTopBarAction:     (WorkoutTabUiAction)                     -> Unit,
    onLiveClick:        (WorkoutTabViewModel.LiveSessionData)    -> Unit,
    onArenaStateClick:  (List<ArenaPreview.PreviousArena>, ArenaPreview.PreviousArena) -> Unit,
    onArenaDismiss:     (Long)                                   -> Unit,
    onJoinedArenaClick: (ArenaPreview.ActiveArena)               -> Unit,
    onJoinArenaClick:   (String)                                 -> Unit,
    onCustomMadeClick:  () -> Unit,
    onRefresh:          () -> Unit,
    onChallengeClick:   (ThirtyDayChallengeType, Boolean)        -> Unit,
) {
    // The list state is shared by the top bar and the list. The enter-always behaviour's
    // nestedScrollConnection is attached to the LazyColumn, which lets list scrolling collapse and
    // reveal the bar.
    val listState     = rememberLazyListState()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The Scaffold's inner padding is passed down to the list, which adds it to its own content
    // padding instead of padding the list itself.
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
                listPadding        = listPadding,
                scrollBehavior     = scrollBehavior,
                listState          = listState,
                onTopBarAction     = onTopBarAction,
                state              = state,
                onLiveClick        = onLiveClick,
                onArenaStateClick  = onArenaStateClick,
                onArenaDismiss     = onArenaDismiss,
                onJoinedArenaClick = onJoinedArenaClick,
                onJoinArenaClick   = onJoinArenaClick,
                onCustomMadeClick  = onCustomMadeClick,
                onRefresh          = onRefresh,
                onChallengeClick   = onChallengeClick,
            )
        },
    )
}

/**
 * The bar above the list: only the search action, the title scrolls with the list.
 */
@Composable
private fun WorkoutTabTopBar(
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior,
    onTopBarAction: (WorkoutTabUiAction) -> Unit,
) {
    // The title is empty, so only the search action shows; a tap sends OnSearchClick.
    TopAppBar(
        title = {},
        actions = {
            IconButton(
                onClick = { onTopBarAction(WorkoutTabUiAction.OnSearchClick) },
                content = screenContentLambda as @Composable () -> Unit
            )
        },
        scrollBehavior = scrollBehavior,
    )
}

/**
 * The sections of the tab, in their fixed order, each drawn from the ui state.
 */
@Composable
private fun WorkoutTabScreenContentClean(
    listPadding: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    onTopBarAction: (WorkoutTabUiAction) -> Unit,
    state: WorkoutTabUiState,
    onLiveClick: (WorkoutTabViewModel.LiveSessionData) -> Unit,
    onArenaStateClick: (List<ArenaPreview.PreviousArena>, ArenaPreview.PreviousArena) -> Unit,
    onArenaDismiss: (Long) -> Unit,
    onJoinedArenaClick: (ArenaPreview.ActiveArena) -> Unit,
    onJoinArenaClick: (String) -> Unit,
    onCustomMadeClick: () -> Unit,
    onRefresh: () -> Unit,
    onChallengeClick: (ThirtyDayChallengeType, Boolean) -> Unit,
) {
    // Needed by getIconSmallResId, which resolves each recent workout's small icon.
    val context = LocalContext.current
    // Recents are drawn like favorites. A tap opens a built-in workout by its local id and another
    // user's workout by its remote id.
    val recentItems = remember(state.recentWorkouts) {
        // A recent workout shows its custom icon when it has one, and its small built-in icon
        // otherwise.
        state.recentWorkouts.map { workout ->
            WorkoutUI(
                workout.id,
                workout.name,
                workout.customIcon?.let { WorkoutImage.Custom(it) }
                    ?: WorkoutImage.Icon(workout.getIconSmallResId(context))
            )
        }
    }
    // Maps a tapped item back to its workout by position: indexOf finds the first entry equal to
    // the item. An item that is not found gives -1, and getOrNull turns that into a tap that does
    // nothing.
    val onRecentClick: (WorkoutUI) -> Unit = { item ->
        state.recentWorkouts.getOrNull(recentItems.indexOf(item))?.let { workout ->
            onTopBarAction(
                if (workout.isDefaultWorkout) WorkoutTabUiAction.OnWorkoutClick(workout.id)
                else WorkoutTabUiAction.OnOthersWorkoutClick(workout.workoutOthers.remoteId)
            )
        }
    }
    // The top and bottom insets from the Scaffold are added to the list's large top and
    // extra-large bottom spacing, so the first and last items clear the bars.
    LazyColumn(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        state = listState,
        contentPadding = PaddingValues(
            top = listPadding.calculateTopPadding() + SevenSpacing.large,
            bottom = listPadding.calculateBottomPadding() + SevenSpacing.XXXLarge
        ),
    ) {
        // Called through its own invoke: a cast to the receiver function type fails Kotlin's arity
        // check, which takes the lambda's first Function interface (Function2).
        item(key = "workout_tab_title") { screenItemLambda1.invoke(this, currentComposer, 0) }
        // The recommended card and the search button send separate quick-start actions.
        item(key = "section_quick_starter") {
            QuickStarterSection(
                onRecommendedRoutineClick = { onTopBarAction(WorkoutTabUiAction.OnQuickStartCardClick) },
                onSearchForRoutinesClick = { onTopBarAction(WorkoutTabUiAction.OnQuickStartButtonClick) },
                modifier = Modifier.padding(top = SevenSpacing.large)
            )
        }
        // A category tap sends the category of the tapped item's type.
        item(key = "section_categories") {
            CategoriesSection(
                state.workoutCategories,
                { onTopBarAction(WorkoutTabUiAction.OnCategoryClick(it.type.category)) },
                Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        }
        // onRefresh is passed in the onCreateArena slot. Joining an arena sends its numeric
        // arenaId converted to a String.
        item(key = "section_live_session_arena") {
            Box(modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)) {
                EventsView(
                    state.thirtyDayChallenges,
                    state.liveSessionData,
                    state.arenaData,
                    state.previousArenas,
                    onLiveClick,
                    onArenaStateClick,
                    onArenaDismiss,
                    onJoinedArenaClick,
                    onRefresh,
                    { arena -> onJoinArenaClick(arena.arenaId.toString()) },
                    onChallengeClick,
                )
            }
        }
        // Favorites always open through OnWorkoutClick with their id, while recents go through
        // onRecentClick, which can pick the remote-id action instead.
        item(key = "section_recent_favorites") {
            RecentFavoritesSection(
                recentRoutines = recentItems,
                favoriteRoutines = state.favoriteWorkouts,
                onRecentRoutineClick = onRecentClick,
                onFavoriteRoutineClick = { onTopBarAction(WorkoutTabUiAction.OnWorkoutClick(it.id)) },
                onSeeAllRoutinesClicked = { onTopBarAction(WorkoutTabUiAction.OnAddFavoriteWorkoutClick) },
                modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        }
        item(key = "section_custom_made") {
            Box(modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)) {
                CustomMadeView(state.customMadeDetails, onCustomMadeClick)
            }
        }
        item(key = "section_focus") {
            FocusSection(
                state.focusCategories,
                { onTopBarAction(WorkoutTabUiAction.OnFocusCategoryClick(it)) },
                Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        }
        // Unlike its neighbours, this section gets no top padding here.
        item(key = "section_challenges") {
            ChallengesView(state.thirtyDayChallenges, onChallengeClick)
        }
        item(key = "section_instructors") {
            InstructorsSection(
                state.availableInstructors,
                state.earnedInstructors,
                { onTopBarAction(WorkoutTabUiAction.OnInstructorsHeaderClick) },
                { onTopBarAction(WorkoutTabUiAction.OnInstructorItemClick(it)) },
                Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        }
        // A full-width button padded to the standard horizontal spacing that sends
        // OnAllWorkoutsClick.
        item(key = "button_all_workouts") {
            SevenButton(
                stringResource(R.string.all_workouts_title),
                { onTopBarAction(WorkoutTabUiAction.OnAllWorkoutsClick) },
                Modifier
                    .padding(top = SevenSpacing.XXXXLarge)
                    .padding(horizontal = SevenSpacing.standard),
            )
        }
    }
}

// ── Event card surfaces ────────────────────────────────────────────────────────
// The texts of an event card are drawn over these; they only take the tap.

@Composable
private fun LiveSessionCard(
    data: WorkoutTabViewModel.LiveSessionData,
    onClick: (WorkoutTabViewModel.LiveSessionData) -> Unit
) {
    // Only a known session can be opened.
    Box(modifier = Modifier.fillMaxSize().clickable(enabled = data.session != null) { onClick(data) })
}

/**
 * Tappable only when the data is ArenaReady with an active arena, which is then passed to onClick.
 */
@Composable
private fun ArenaCard(data: WorkoutTabViewModel.ArenaData, onClick: (ArenaPreview.ActiveArena) -> Unit) {
    val activeArena = (data as? ArenaData.ArenaReady)?.activeArena
    Box(modifier = Modifier.fillMaxSize().clickable(enabled = activeArena != null) { activeArena?.let(onClick) })
}

/**
 * Tapping passes the challenge's type together with the constant true.
 */
@Composable
private fun ThirtyDayChallengeCard(challenge: ThirtyDayChallengeUi, onClick: (ThirtyDayChallengeType, Boolean) -> Unit) {
    // A tap on an event card always passes true as the second argument.
    Box(modifier = Modifier.fillMaxSize().clickable { onClick(challenge.challengeType, true) })
}

/**
 * The gradient face of a vertical event card; the whole surface takes the tap.
 */
@Composable
private fun gradient(colors: List<Color>, onClick: () -> Unit) {
    // The vertical gradient fills the card, and the whole surface is clickable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colors))
            .clickable(onClick = onClick)
    )
}
