package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenalost.ArenaLostScreenReady
import kotlinx.coroutines.delay
import kotlin.jvm.JvmStatic

class ArenaFragment : BrowsableBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer): ArenaFragment {
            return ArenaFragment().apply {
                // The referer is stored by enum name, so reading it back needs `valueOf` on that
                // name.
                arguments = bundleOf(
                    "ARG_ARENA_ID" to arenaId,
                    "ARG_ARENA_VIEWED_REFERER" to referer.name
                )
            }
        }
    }

    @Composable
    fun ArenaReady(
        state: ArenaViewState.Ready,
        onSeventh: () -> Unit = {},
        onEighth: () -> Unit = {},
        onNinth: () -> Unit = {},
        onTenth: () -> Unit = {},
        onEleventh: () -> Unit = {},
        onTwelfth: () -> Unit = {},
        onThirteenth: () -> Unit = {}
    ) {
        val configuration = LocalConfiguration.current

        // The sheet starts open only when neither the drop-off animation nor the first-day sheet
        // is pending. Otherwise the effect below opens it once the losers have been revealed.
        var showSheet by remember { mutableStateOf(!state.showContestantsDropOff && !state.showFirstDayBottomSheet) }
        var eliminationRevealComplete by remember { mutableStateOf(false) }
        // Fades the overlay from 0 to 1 over 2000 ms once the reveal completes.
        var showJumbotron = animateFloatAsState(targetValue = if (eliminationRevealComplete) 1f else 0f, animationSpec = tween(durationMillis = 2000))
        val shuffledContestants = remember { mutableStateOf(emptyList<ArenaContestants>()) }
        var showDetails by remember { mutableStateOf(false) }
        var showFreeUserBanner by remember { mutableStateOf(false) }
        var arenaIsLocked by remember { mutableStateOf(false) }

        // Restarts when the loser list or the first-day flag changes. Each loser group is appended
        // 800 ms after the previous one. With 3 groups the sheet opens after about 2400 ms, and
        // the elimination overlay follows 1125 ms after the last group.
        LaunchedEffect(state.losingContestants, state.showFirstDayBottomSheet) {
            for (losers in state.losingContestants) {
                delay(800)
                shuffledContestants.value = shuffledContestants.value + losers
            }

            if (!state.showFirstDayBottomSheet) {
                showSheet = true
            }

            if (state.userEliminated != null) {
                delay(1125)
                eliminationRevealComplete = true
            }
        }

        if (eliminationRevealComplete) {
            // Drawn above the arena at zIndex 1. The clickable has an empty handler and no
            // indication, so taps stop here instead of reaching the grid underneath.
            Box(
                modifier = Modifier
                    .alpha(showJumbotron.value)
                    .zIndex(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { }
                    )
            ) {
                // Without elimination data nothing further is composed
                val userEliminated = state.userEliminated ?: return
                ArenaLostScreenReady(
                    day = userEliminated.day,
                    contestantsBeaten = userEliminated.contestantsBeaten,
                    isPersonalBest = userEliminated.isPersonalBest,
                    opaqueTransparency = 0.9f
                ) {
                    // `activity` is null when the fragment is detached, and in that case the back
                    // press is skipped.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFB800),
                            Color(0xFFFD7D21)
                        ),
                    )
                )
        ) {
            // The grid gets 25% of the screen height while the sheet is open and the full height
            // otherwise. On an 800 dp screen that is 200 dp versus 800 dp, animated over 1000 ms.
            val spacerHeight by animateDpAsState(
                targetValue = if (showSheet)
                    (configuration.screenHeightDp * 0.25).dp
                else
                    configuration.screenHeightDp.dp,
                animationSpec = tween(durationMillis = 1000)
            )

            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .size(36.dp)
                    .zIndex(1f)
                    .shadow(8.dp, CircleShape)
                    .clickable {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
            )

            contestantsGrid(
                modifier = Modifier
                    .height(spacerHeight)
                    .offset(y = if (state.showFirstDayBottomSheet) (-100).dp else 0.dp),
                maxHeight = if (showSheet)
                    (configuration.screenHeightDp * 0.5).dp
                else
                    configuration.screenHeightDp.dp,
                columns = if (configuration.screenHeightDp.dp < 600.dp) 4 else 6,
                contestants = state.currentAndLosingContestants,
                contributions = shuffledContestants.value,
                onClick = onTwelfth,
                shouldScrollToBottom = showDetails,
                shouldShowFreeUserWarning = showFreeUserBanner,
                arenaIsLocked
            )

            // The badge shows only while both sheets are hidden, during the loser reveal.
            if (!showSheet && !state.showFirstDayBottomSheet) {
                ContestantsBadge(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 24.dp),
                    count = state.currentAndLosingContestants.size - shuffledContestants.value.size,
                    total = state.currentAndLosingContestants.size
                )
            }

            bottomSheetWithTopShade(
                modifier = Modifier
                    .offset(y = 32.dp)
                    .navigationBarsPadding(),
                visible = showSheet,
                height = (configuration.screenHeightDp * 0.75).dp,
                content = {
                    updateArenaReadyView(
                        state = state,
                        fragment = this@ArenaFragment,
                        joinArenaClicked = onSeventh,
                        shareClicked = onEighth,
                        contestantClicked = onNinth,
                        freeBattleTapped = onTenth,
                        noOptionsFragment = onThirteenth
                    )
                }
            )

            bottomSheet(
                modifier = Modifier
                    .offset(y = 32.dp)
                    .navigationBarsPadding(),
                visible = state.showFirstDayBottomSheet,
                content = {
                    updateFreeUserView(
                        freeUserActionClicked = onEleventh,
                        fragment = this@ArenaFragment,
                        showComposeContent = true
                    )
                }
            )
        }
    }
}
