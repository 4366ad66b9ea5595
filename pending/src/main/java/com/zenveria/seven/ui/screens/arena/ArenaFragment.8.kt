package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.compose.theme.getSurface0
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlin.jvm.JvmStatic

class ArenaFragment : BrowsableBaseFragment() {

    @Composable
    fun ArenaCardWorkoutNotDone(
        modifier: Modifier = Modifier,
        index: Int,
        arenaId: Long,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        onTertiary: () -> Unit,
        onCardClick: () -> Unit,
        downloadState: ArenaViewState.Ready.DownloadState,
        badgeCount: Int? = null
    ) {
        ElevatedCard(
            modifier = modifier.clickable { onCardClick() },
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.getSurface0()),
        ) {
            // The trailing this is the card's ColumnScope, passed along with the fragment so the
            // overload lays out inside this card.
            ArenaCardWorkoutNotDone(
                arenaId,
                badgeCount,
                downloadState,
                onSecondary,
                onPrimary,
                onTertiary,
                this@ArenaFragment,
                index,
                this
            )
        }
    }

    @Composable
    fun ContestantsBadge(modifier: Modifier = Modifier, index: Int, count: Int) {
        // remember keeps one Animatable across recompositions, so the pulse keeps running and is
        // not reset to 1f on every redraw.
        val scale = remember { Animatable(1f) }
        // Keyed on index and count, so a change to either cancels the running pulse and starts a
        // new one. Unrelated recompositions leave it alone.
        LaunchedEffect(index, count) {
            arenaFragmentPulseAnimation(index, count, scale)
        }

        // Scale comes after padding, so the 8dp gap stays fixed and only the card pulses. Scaling
        // does not change layout size, so neighbours do not shift.
        ElevatedCard(
            modifier = modifier
                .padding(8.dp)
                .scale(scale.value),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF4F9FD))
        ) {
            ContestantsBadge(index, this)
        }
    }

    companion object {

        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment [ArenaFragment].
         */
        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer): ArenaFragment {
            return ArenaFragment().apply {
                // The referer is stored by enum name, so renaming a constant breaks reading back
                // saved arguments.
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_ARENA_VIEWED_REFERER to referer.name
                )
            }
        }
    }
}
