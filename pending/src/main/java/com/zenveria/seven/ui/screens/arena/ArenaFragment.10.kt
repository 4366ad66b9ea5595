package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment

class ArenaFragment : BrowsableBaseFragment() {
    /**
     * These view models are scoped to the host activity, so their state is shared with other
     * fragments in it.
     */
    private val arenaViewModel: ArenaViewModel by activityViewModel()
    private val cardsViewModel: CardsViewModel by activityViewModel()
    private val onboardingViewModel: OnboardingViewModel by activityViewModel()
    private val sharedStore: SharedStore by inject(named<ArenaFragment>())
    private val analytics: Analytics by inject()
    private val arenaId by argument("<property ARG_ARENA_ID.key (kotlin.String)>", ARG_ARENA_ID)
    private val arenaViewedReferer by argumentNullable<Any, ArenaViewed.Referer>(
            "<property ArenaFragment.Companion.ARG_ARENA_VIEWED_REFERER.key (kotlin.String)>",
            ArenaFragment.Companion.ARG_ARENA_VIEWED_REFERER
        )

    companion object {
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"
        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        @JvmStatic
        fun newInstance(arenaId: Long, arenaViewedReferer: ArenaViewed.Referer) =
            ArenaFragment().apply {
                // The referer is stored by its enum name, so the bundle holds a String rather than
                // the enum value.
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId, ARG_ARENA_VIEWED_REFERER to arenaViewedReferer.name
                )
            }
    }

    @Composable
    fun ContestantsGrid(
        modifier: Modifier = Modifier,
        itemHeight: Float,
        rowsCount: Int,
        items: List<ContestantItemViewModel>,
        showScratchOverlay: List<Boolean>,
        onContestantClick: () -> Unit,
        showRankOverlay: Boolean,
        isSelectionAllowed: Boolean,
        enableItemAnimation: Boolean
    ) {

        val lazyListState = rememberLazyListState()

        // Keyed on rowsCount, so the list jumps back to its first item only when the number of
        // rows changes, not on every recomposition.
        LaunchedEffect(rowsCount) {
            lazyListState.scrollToItem(0)
        }

        // This shadows the modifier parameter so the click handler reaches the Box. A null
        // indication draws no ripple, and the remembered interaction source survives
        // recomposition. Clicks go through avoidAccidentalDoubleClick rather than calling
        // onContestantClick directly.
        val modifier = modifier.clickable(remember { MutableInteractionSource() }, null) {
            avoidAccidentalDoubleClick(onContestantClick)
        }

        BoxWithConstraints(modifier = modifier) {
            ContestantsRow(
                itemHeight = itemHeight,
                rowsCount = rowsCount,
                items = items,
                showScratchOverlay = showScratchOverlay,
                showRankOverlay = showRankOverlay,
                isSelectionAllowed = isSelectionAllowed,
                enableItemAnimation = enableItemAnimation,
                lazyListState = lazyListState
            )

            // Declared after the row so it draws on top of it. It receives the BoxWithConstraints
            // scope so it can read the available size.
            if (enableItemAnimation) {
                ItemAnimationOverlay(this)
            }
        }
    }

    @Composable
    fun Error(onRetryClicked: () -> Unit = {}) {
        // The Column's own Center alignment overrides the Box's TopStart, so the content sits
        // centred within the system-bar insets.
        Box(modifier = Modifier.systemBarsPadding(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.toast_warning),
                    contentDescription = ""
                )

                Text(
                    text = stringResource(id = R.string.couldnt_load),
                    modifier = Modifier.padding(top = 8.dp)
                )

                SevenPrimaryButton(modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ), caption = R.string.retry, onClick = { onRetryClicked() })
            }
        }
    }

}
