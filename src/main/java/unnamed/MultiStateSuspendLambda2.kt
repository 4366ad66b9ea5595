/*
 * Mostly one-line suspend wrappers that forward to a suspending call on a Media3 button or
 * progress state, a Compose Recomposer, a CompletableDeferred or app objects, so a coroutine can
 * start an observation or a wait with one call. Two helpers first run an empty withContext block,
 * which suspends until the given dispatcher has run it, and only then act: one scrolls a comment
 * list to its top, the other closes that same dispatcher.
 */
package unnamed

import androidx.compose.runtime.Recomposer
import androidx.compose.ui.focus.FocusManager
import androidx.media3.ui.compose.state.MuteButtonState
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.ProgressStateWithTickCount
import androidx.media3.ui.compose.state.ProgressStateWithTickInterval
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapperImpl
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun check(client: LegacyAchievementControllerWrapperImpl, resume: Boolean) = client.achievementController.checkConditionsForApiAndStartup(resume)

private suspend fun scroll(fragment: LiveSessionWaitingRoomFragment) {
    // The empty block only hops to the IO dispatcher and back; withContext then resumes in the
    // caller's context, so the RecyclerView is touched there and not on an IO thread.
    withContext(Dispatchers.IO) { }
    fragment.binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0)
}

private suspend fun update(client: MuteButtonState) = client.observe()

private suspend fun update(client: NextButtonState) = client.observe()

private suspend fun observe(state: PlayPauseButtonState) = state.observe()

/**
 * Like the other state wrappers, this suspends for as long as the state keeps observing its
 * player, so launch it in a scope that is cancelled when the state is no longer needed.
 */
internal suspend fun render(state: PlaybackSpeedState) = state.observe()

internal suspend fun observePrevious(state: PreviousButtonState) = state.observe()

internal suspend fun mapper(client: ProgressStateWithTickCount) = client.observe()

internal suspend fun invoke(client: ProgressStateWithTickInterval) = client.observe()

internal suspend fun RealmDownloadState_kill(task: RealmFeedItemMapper) {
    // Dispatching once onto the dispatcher before close means the call waits until that dispatcher
    // has run the empty block.
    withContext(task.dispatcher) { }
    task.dispatcher.close()
}

/**
 * Suspends until the recomposer is cancelled or closed.
 */
internal suspend fun invoke(state: Recomposer) = state.runRecomposeAndApplyChanges()

private suspend fun update(client: RepeatButtonState) = client.observe()

/**
 * Rethrows the deferred's exception if it completed exceptionally.
 */
internal suspend fun awaitResult(task: CompletableDeferred<*>) = task.await()

internal suspend fun clearFocusIfRequested(focusManager: FocusManager, clear: Boolean) {
    // When clear is false nothing happens, and neither branch actually suspends.
    if (clear) focusManager.clearFocus()
}

internal suspend fun observe(client: SeekBackButtonState) = client.observe()

internal suspend fun update(client: SeekForwardButtonState) = client.observe()
