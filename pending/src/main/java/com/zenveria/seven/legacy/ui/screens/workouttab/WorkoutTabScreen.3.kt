package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.enums.ThirtyDayChallengeState
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.getCurrentDay
import com.zenveria.seven.legacy.model.entities.getHasStarted
import com.zenveria.seven.legacy.model.entities.getRemainingTime
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconOverlay
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.title
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import com.zenveria.seven.ui.theme.arenaGradientColors
import com.zenveria.seven.ui.theme.liveGradientColors

// Draws one event card (live, arena or challenge) on the workout tab.
@Composable
fun EventHorizontalView(
    challengeUi: ThirtyDayChallengeUi? = null,
    liveSession: WorkoutTabViewModel.LiveSessionData? = null,
    arenaData: WorkoutTabViewModel.ArenaData? = null,
    category: WorkoutTabViewModel.Companion.EventCategory = WorkoutTabViewModel.Companion.EventCategory.CHALLENGE,
    onLiveClick: (LiveEvent?) -> Unit,
    onArenaClick: (ArenaPreview) -> Unit,
    onChallengeClick: (ThirtyDayChallengeUi?, ThirtyDayChallengePreviewUi?) -> Unit
) {
    // Kept across recompositions with no key, so the gradient stays as the last branch below set
    // it. It starts as an empty list until a branch fills it.
    val backGroundBrush = remember {
        mutableStateOf<List<Color>>(listOf())
    }
    // Keyed on liveSession, so a new session resets the subtitle to its countdown label. The arena
    // and challenge branches then overwrite it during composition.
    val subtitle = remember(liveSession) {
        mutableStateOf(liveSession?.countdownLabel ?: "")
    }
    // These holders are written during composition because stringResource and colorResource are
    // composable and can only be read there.
    val title = remember {
        mutableStateOf("")
    }
    val iconImage = remember {
        mutableStateOf(R.drawable.ic_baseline_image_24)
    }
    val state = remember {
        mutableStateOf(WorkoutTabViewModel.Companion.EventState.READY)
    }
    when (category) {
        WorkoutTabViewModel.Companion.EventCategory.LIVE -> {
            if (liveSession != null) {
                backGroundBrush.value = liveGradientColors
                iconImage.value = R.drawable.events_live_long

                title.value = stringResource(id = R.string.live)
                when (liveSession.state) {
                    NextLiveSessionState.LOADING -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.LOADING
                    }

                    NextLiveSessionState.ERROR -> {
                        state.value = WorkoutTabViewModel.Companion.EventState.ERROR
                    }

                    // For these cases the state is left at whatever an earlier composition set.
                    NextLiveSessionState.AVAILABLE -> {}
                    NextLiveSessionState.ON_GOING -> {}
                    null -> {}
                }
            }
        }

        WorkoutTabViewModel.Companion.EventCategory.ARENA -> {
            if (arenaData != null) {
                backGroundBrush.value = arenaGradientColors
                iconImage.value = R.drawable.events_arena_long

                when (arenaData) {
                    is WorkoutTabViewModel.ArenaData.ArenaReady -> {
                        title.value = stringResource(id = R.string.arena)

                        val context = LocalContext.current
                        val totalSeconds = arenaData.activeArena?.getRemainingTime()
                        if (totalSeconds != null) {
                            subtitle.value = stringResource(
                                R.string.starts_in,
                                DateTimeUtils.getCountdownSimple(context, totalSeconds.toInt())
                            )
                        }

                        // Restarts the updater coroutine whenever the remaining time changes. The
                        // updater receives the subtitle holder so it can rewrite the countdown
                        // text.
                        LaunchedEffect(totalSeconds) {
                            EventHorizontalCountdownUpdater(arenaData, context, subtitle)
                        }

                        // Once the arena has started, the day label replaces the "arena" title. A
                        // null day falls back to day 1.
                        if (arenaData.activeArena?.getHasStarted() == true) {
                            val day = arenaData.activeArena.getCurrentDay()
                            title.value = stringResource(id = R.string.challenge_day, day ?: 1)
                        }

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
                backGroundBrush.value = listOf(
                    colorResource(id = challengeUi.challengeType.startColor()),
                    colorResource(id = challengeUi.challengeType.endColor())
                )
                iconImage.value = challengeUi.challengeType.iconOverlay()


                // For day 5, ACTIVE formats (5, 30), which counts today toward the 30. Any other
                // state formats 4, the number of days already finished.
                val subTitleInfo = if (challengeUi.state == ThirtyDayChallengeState.ACTIVE) {
                    stringResource(R.string.challenge_day_completed, challengeUi.day, 30)
                } else {
                    stringResource(R.string.challenge_day_x_completed_short, challengeUi.day - 1)
                }
                subtitle.value = subTitleInfo

                val titleInfo = stringResource(R.string.challenge_name, challengeUi.challengeType.title())
                // The level suffix appears only above level 1. At level 2 the title becomes the
                // challenge name, then " • ", then the level string.
                val levelInfo = if (challengeUi.level > 1) " • " + stringResource(
                    R.string.challenge_level_small, challengeUi.level
                ) else ""
                title.value = titleInfo + levelInfo

                if (challengeUi.state == ThirtyDayChallengeState.TODAY_COMPLETED) {
                    state.value = WorkoutTabViewModel.Companion.EventState.COMPLETED
                }
            }
        }
    }

    // IntrinsicSize.Min sizes the box to its content's minimum height, so the fillMaxHeight icon
    // and info children match the card instead of growing unbounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(start = 20.dp, end = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 12dp top inset leaves a band above the card. The icon box starts at 5dp, so the icon
        // sticks up 7dp past the card's top edge.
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
                // Uses the same category as the setup above, so the card body matches the gradient
                // and icon chosen there.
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
            Image(
                modifier = Modifier.fillMaxHeight(),
                painter = painterResource(id = iconImage.value),
                contentDescription = "",
                contentScale = if (category == WorkoutTabViewModel.Companion.EventCategory.CHALLENGE) ContentScale.Crop else ContentScale.FillHeight
            )
        }

        // Drawn after the icon, so this white 12dp strip covers the part of a challenge icon that
        // would rise above the card.
        if (category == WorkoutTabViewModel.Companion.EventCategory.CHALLENGE) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .background(Color.White)
            )
        }

        // Drawn last so the text sits on top of the icon. The 12dp top inset keeps it vertically
        // centred within the card.
        Box(modifier = Modifier
            .fillMaxHeight()
            .padding(top = 12.dp), contentAlignment = Alignment.CenterStart) {
            HorizontalInfoView(
                subtitle = subtitle.value,
                title = title.value,
                category = category,
                state = state.value
            )
        }
    }
}
