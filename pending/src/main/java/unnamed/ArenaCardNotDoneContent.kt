/*
 * Renders the arena card body for a day that is not finished yet. It shows a header with the arena
 * icon, the title and the completed-day count, then a divider and a description, then a countdown
 * to endTimeMillis. Below that come one action button and either a free-user badge or a spacer.
 * The constructor only carries values and callbacks, and the UI is built when Content is called
 * inside a ColumnScope. remainingUnlocks decides both the button and the footer, and downloadState
 * is consulted only when unlocks are not exhausted. Every click is forwarded to a callback, so the
 * card keeps no state of its own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.screens.arena.ArenaFragment
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewState

class ArenaCardNotDoneContent( val endTimeMillis: Long,
                               val remainingUnlocks: Int?,
                               val downloadState: ArenaViewState.Ready.DownloadState,
                               val onDownloadingClick: () -> Unit,
                               val onStartWorkoutClick: () -> Unit,
                               val onUnlockClick: () -> Unit,
                               val fragment: ArenaFragment,
                               val completedDay: Int
) {

    /**
     * Declared on ColumnScope, so it can only be called from inside a parent Column; it emits one
     * full-width Column with 12 dp side padding and 8 dp bottom padding.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),

            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // align(Start) overrides the centered alignment of the outer Column for this header
            // only, and the -4 dp offset shifts it left without changing its measured size.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.Start)
                        .offset(x = (-4).dp),
                verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.icon_arena_arena_small),
                    modifier = Modifier
                        .size(100.dp)
                        .offset(y = 4.dp),
                    contentDescription = "")

                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // arena
                    Text(
                        text = stringResource(id = R.string.arena),
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Medium,
                        )

                    // Current day
                    Text(
                        text = stringResource(id = R.string.challenge_day_completed, completedDay, Arena.daysCount),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(top = 2.dp),

                    )
                }
            }

            // The color's alpha byte 0x4D makes the divider line semi-transparent.
            Divider(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp), color = Color(0x4DC6C6C8))
            Text(modifier = Modifier.padding(start = 8.dp, top = 20.dp, end = 8.dp),
                style = MaterialTheme.typography.bodyLarge,
                text = stringResource(id = R.string.arena_day_description),
            )


            // Only the end timestamp is passed; this class does no time arithmetic itself.
            com.zenveria.seven.ui.screens.arenawaiting.ArenaCountdown(
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 24.dp),
                endTimeMillis = endTimeMillis)

            // The Unlock button replaces the download-state button when the unlock count is known
            // and at most zero. For example, remainingUnlocks = 0 shows Unlock, while 2 or null
            // falls through to the download-state buttons.
            if (remainingUnlocks != null && remainingUnlocks <= 0) {
                    SevenPrimaryButton(
                        modifier = Modifier.padding(top = 16.dp),
                        text = R.string.unlock,
                        icon = painterResource(R.drawable.ic_lock_open),
                        onClick = onUnlockClick,
                    )

            } else when (downloadState) {
                // While downloading, the button shows the downloading text and still routes taps
                // to onDownloadingClick.
                ArenaViewState.Ready.DownloadState.DOWNLOADING -> {
                    SevenPrimaryButton(
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                        text = R.string.downloading_dots,
                        true,
                        onClick = onDownloadingClick,
                    )
                }
                // Only a finished download offers Start workout.
                ArenaViewState.Ready.DownloadState.DOWNLOADED -> {
                    SevenPrimaryButton(
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                        text = R.string.start_workout,
                        onClick = onStartWorkoutClick,
                    )
                }
            }

            // Any non-null count shows the badge, including 0, where both the Unlock button and
            // the badge call onUnlockClick. with(fragment) makes fragment the receiver through
            // which freeUserBadge is called.
            if (remainingUnlocks != null) {
                with(fragment) {
                    freeUserBadge(
                        Modifier.padding(top = 20.dp),
                        onUnlockClick = onUnlockClick,
                        remainingUnlocks = remainingUnlocks,
                    )
                }
            } else {
                // With no count there is no badge, so the spacer keeps a 16 dp gap under the
                // button.
                Spacer(modifier = Modifier.height(16.dp))
            }

        }

    }
}
