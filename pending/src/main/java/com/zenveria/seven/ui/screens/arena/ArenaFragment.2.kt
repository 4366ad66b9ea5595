package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.getDaysCount
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenawaiting.ArenaCountdown

class ArenaFragment : BrowsableBaseFragment() {

    companion object {
        // Factory method for creating instances of ArenaFragment
        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer): ArenaFragment {
            val fragment = ArenaFragment()
            // Passing values through arguments rather than fields lets them survive when the
            // system recreates the fragment.
            fragment.arguments = bundleOf(
                ARG_ARENA_ID to arenaId,
                ARG_ARENA_VIEWED_REFERER to referer.name
            )
            return fragment
        }

        private const val ARG_ARENA_ID = "ARG_ARENA_ID"
        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"
    }

    @Composable
    fun completedIcon(modifier: Modifier = Modifier, dayNumber: Int) {
    }

    @Composable
    fun ArenaCardWorkoutNotDone(
        modifier: Modifier = Modifier,
        dayNumber: Int,
        countdownMillis: Long,
        onDownloadingClick: () -> Unit,
        onStartClick: () -> Unit,
        onUnlockClick: () -> Unit,
        onArenaCardClick: () -> Unit,
        downloadState: ArenaViewState.Ready.DownloadState,
        daysLeft: Int?,
    ) {
        // The whole card is clickable, separate from the action button inside it.
        ElevatedCard(onClick = { onArenaCardClick() }, modifier = modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .offset(x = (-4).dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_arena_arena_small),
                        contentDescription = "",
                        modifier = Modifier
                            .size(100.dp)
                            .offset(y = 4.dp),
                    )
                    Column(modifier = Modifier.padding(start = 4.dp, end = 16.dp)) {
                        Text(
                            text = stringResource(R.string.arena),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // The second line reads as day dayNumber out of Arena.getDaysCount() total
                        // days.
                        Text(
                            text = stringResource(R.string.challenge_day_completed, dayNumber, Arena.getDaysCount()),
                            modifier = Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    color = Color(0x4DC6C6C8),
                )
                Text(
                    text = stringResource(R.string.arena_day_description),
                    modifier = Modifier.padding(start = 8.dp, top = 20.dp, end = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                ArenaCountdown(
                    Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 24.dp),
                    countdownMillis,
                )
                // A null daysLeft means no free-user day limit applies; once it reaches zero or
                // below, the unlock button replaces the download and start buttons.
                if (daysLeft != null && daysLeft <= 0) {
                    SevenPrimaryButton(
                        Modifier.padding(top = 16.dp),
                        R.string.unlock,
                        icon = painterResource(R.drawable.ic_lock_open),
                        onClick = onUnlockClick,
                    )
                } else {
                    // Only the DOWNLOADING and DOWNLOADED states are handled here; each maps to a
                    // different label and callback.
                    when (downloadState) {
                        ArenaViewState.Ready.DownloadState.DOWNLOADING -> SevenPrimaryButton(
                            Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                            R.string.downloading_dots,
                            true,
                            onClick = onDownloadingClick,
                        )
                        ArenaViewState.Ready.DownloadState.DOWNLOADED -> SevenPrimaryButton(
                            Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                            R.string.start_workout,
                            onClick = onStartClick,
                        )
                    }
                }
                // The badge appears for any non-null daysLeft, zero or negative included, so an
                // out-of-days user sees both the unlock button and the badge. Otherwise the spacer
                // keeps the bottom gap.
                if (daysLeft != null) {
                    freeUserBadge(Modifier.padding(top = 20.dp), daysLeft, onUnlockClick)
                } else {
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }

    @Composable
    fun freeUserBadge(modifier: Modifier = Modifier, daysLeft: Int, onUnlockClick: () -> Unit) {
    }

    @Composable
    fun ContestantsBadge(modifier: Modifier = Modifier, contestantsCount: Int, variant: Int) {
        ElevatedCard(modifier = modifier) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            Text(
                text = pluralStringResource(R.plurals.contestants_count, contestantsCount, contestantsCount),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
