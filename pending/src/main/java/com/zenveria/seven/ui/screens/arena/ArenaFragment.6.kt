package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.getDaysCount
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.customview.arena.LobbyButton
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment

class ArenaFragment : BrowsableBaseFragment() {

    private val viewModel by viewModels<ArenaViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(
            arenaId: Long,
            referer: ArenaViewed.Referer,
        ) = ArenaFragment().apply {
            // The referer is stored by its enum name as a String, so reading it back needs the
            // enum's valueOf.
            arguments = bundleOf(
                "ARG_ARENA_ID" to arenaId,
                "ARG_ARENA_VIEWED_REFERER" to referer.name,
            )
        }
    }

    @Composable
    fun ArenaBottomSheet(
        isWorkoutDone: Boolean,
        dayIndex: Int,
        arenaId: Long,
        onBattleClick: () -> Unit,
        onReplayClick: () -> Unit,
        onClaimClick: () -> Unit,
        onLobbyClick: () -> Unit,
        onDownloadClick: () -> Unit,
        downloadState: ArenaViewState.Ready.DownloadState,
        highlightedDay: Int? = null,
        lobbyLabelRes: Int,
    ) {
        // Shifts the whole sheet content up by 24 dp without changing its measured size.
        Column(
            modifier = Modifier.fillMaxSize()
                .offset(y = (-24).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LobbyButton(
                Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                lobbyLabelRes,
                onLobbyClick
            )

            // With the workout done, the card takes all height left under the lobby button through
            // weight.
            if (isWorkoutDone) {
                // The day counts as last when dayIndex equals the day count, so dayIndex is
                // expected to start at 1. With 7 days, day 7 is last.
                arenaCardWorkoutDone(
                    modifier = Modifier.weight(1f, true)
                        .padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                    dayIndex = dayIndex,
                    arenaId = arenaId,
                    highlightedDay = highlightedDay,
                    isLastDay = dayIndex == Arena.getDaysCount(),
                    onClaimClick = onClaimClick,
                    onDownloadClick = onDownloadClick
                )

            } else {
                // The scroll gives its child unbounded height, so this card can't take a weight.
                // It sizes to its content and scrolls when taller than the space left.
                Box(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    ArenaCardWorkoutNotDone(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
                        dayIndex = dayIndex,
                        arenaId = arenaId,
                        onBattleClick = onBattleClick,
                        onReplayClick = onReplayClick,
                        onClaimClick = onClaimClick,
                        onDownloadClick = onDownloadClick,
                        downloadState = downloadState,
                        highlightedDay = highlightedDay,
                    )
                }
            }
        }
    }

    @Composable
    fun BoxScope.BottomSheetWithTopShade(
        modifier: Modifier = Modifier,
        isVisible: Boolean = false,
        sheetHeight: Float,
        content: @Composable () -> Unit,
    ) {
        // The sheet slides up into place when visible and drops below its height otherwise.
        val animateShift = animateDpAsState(
            targetValue = if (isVisible) {
                sheetHeight.dp
            } else {
                -24.dp
            },
            animationSpec = tween(1_000)
        )
        // Offset runs from sheetHeight + 24 dp when hidden to 0 when shown. With sheetHeight 300,
        // the hidden sheet sits 324 dp down, fully below the parent's bottom edge with a 24 dp
        // margin.
        val bottomSheetShift = sheetHeight.dp - animateShift.value

        Column(
            modifier = modifier
                .requiredHeight(sheetHeight.dp)
                .offset(y = bottomSheetShift)
                .align(Alignment.BottomCenter)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An 8 dp strip fading from clear to 0x66 black, about 40%. The extra alpha of 0.2
            // scales that to about 8% at the sheet's top edge.
            Box(
                modifier = Modifier.height(8.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color(0x66000000),
                        ),
                        alpha = 0.2f
                    )
            ) {}
            // The white background sits only under the content, so the shade strip above stays
            // see-through.
            Box(
                modifier = Modifier.background(Color.White)
            ) {
                content()
            }
        }
    }

}
