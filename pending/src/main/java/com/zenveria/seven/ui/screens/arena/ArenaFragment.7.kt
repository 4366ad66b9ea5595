package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zenveria.seven.R
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.customview.arena.ArenaBadge
import com.zenveria.seven.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenawaiting.ArenaCountdown

class ArenaFragment : BrowsableBaseFragment() {


    private val viewModel by viewModels<ArenaViewModel>()

    companion object {
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"
        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        @JvmStatic
        fun newInstance(
            arenaId: Long,
            referer: ArenaViewed.Referer,
        ) =
            ArenaFragment().apply {
                // Arguments are kept when the fragment is recreated, so the arena id and referer
                // belong here rather than in fields.
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_ARENA_VIEWED_REFERER to referer.name,
                )
            }
    }

    @Composable
    fun ArenaCardWorkoutDone(
        modifier: Modifier = Modifier,
        day: Int,
        time: Long,
        badgeCount: Int? = null,
        hideNextWorkout: Boolean,
        onBadgeClick: () -> Unit,
        onCardClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
                .scrollable(
                    state = rememberScrollState(),
                    orientation = Orientation.Vertical
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCardClick() }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CompletedIcon(modifier = Modifier.size(112.dp), day = day)
                Text(
                    text = stringResource(R.string.arena_day, day),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(top = 12.dp)
                )
                Text(
                    text = stringResource(R.string.completed_one),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(top = 8.dp)
                )
                // Passing null, the default, hides the badge.
                if (badgeCount != null) {
                    freeUserBadge(
                        modifier = Modifier.padding(top = 8.dp),
                        count = badgeCount,
                        onClick = onBadgeClick
                    )
                }
            }

            // When this is true, the upper block takes the full height and `time` is not shown.
            if (!hideNextWorkout) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.next_workout_in).toUpperCase(Locale.current),
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                    ArenaCountdown(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        time = time
                    )
                }
            }
        }
    }



    @Composable
    fun CompletedIcon(
        modifier: Modifier = Modifier,
        day: Int
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The badge reuses the caller's modifier, so the 112dp size passed from
            // ArenaCardWorkoutDone applies to the badge as well as to this Box.
            ArenaBadge(modifier = modifier.fillMaxSize(), day = day)
            Checkmark(
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.BottomEnd)
                    .offset(y = (-2).dp)
            )
        }
    }
}
