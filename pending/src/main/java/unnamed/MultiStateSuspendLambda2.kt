package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.animate
import androidx.compose.material3.DrawerPredictiveBackState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.OnVisibilityChangedNode
import androidx.media3.ui.compose.state.MuteButtonState
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PlaylistState
import androidx.media3.ui.compose.state.PresentationState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.ProgressStateWithTickCount
import androidx.media3.ui.compose.state.ProgressStateWithTickInterval
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import androidx.navigationevent.NavigationEventDispatcher
import androidx.paging.LoadType
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PagingLogger
import androidx.paging.q0
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapperImpl
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingTrialCollector
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutViewModel
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.resumeUndispatched
import kotlinx.coroutines.selects.resumeUndispatchedWithException
import kotlinx.coroutines.withContext

internal suspend fun check(client: LegacyAchievementControllerWrapperImpl, resume: Boolean) = client.achievementController.checkConditionsForApiAndStartup(resume)

// Keeps animating the avatar for as long as the coroutine lives
internal suspend fun animate(adapter: FloatingAvatarViewHolder) {
    // The loop has no exit; it stops only when the coroutine is cancelled or animateBias throws.
    // The binding is read again on each pass.
    while (true) {
        val profilePicture = adapter.binding.profilePicture
        adapter.animateBias(profilePicture)
    }
}

/**
 * The scroll runs only after the hop to Dispatchers.IO and back completes, so it happens on the
 * caller's context.
 */
private suspend fun scroll(fragment: LiveSessionWaitingRoomFragment) {
    withContext(Dispatchers.IO) { }
    fragment.binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0)
}

internal suspend fun measurementStatus(client: MeasurementRegistrationHolder) = client.measurementManager.getMeasurementApiStatus()

internal suspend fun animate(values: AnimatedFloatHolder) {
    values.animatable.animateTo(0f)
}

private suspend fun update(client: MuteButtonState) = client.observe()

/**
 * clear runs only after the animation to 0 finishes. If the coroutine is cancelled mid-animation,
 * clear is skipped.
 */
internal suspend fun animateScaleX(state: DrawerPredictiveBackState) {
    animate(state.scaleXDistance, 0f) { _, _ -> }
    state.clear()
}

private suspend fun update(client: NextButtonState) = client.observe()

private suspend fun notify(client: OnBoardingFreeTrialViewModel) = client.observePurchaseEventsUseCase().collect(OnBoardingTrialCollector(client))

/**
 * The callback fires only if the coroutine survives the full minDurationMs. Cancelling it before
 * then skips the callback.
 */
internal suspend fun observeNext(client: OnVisibilityChangedNode) {
    delay(client.minDurationMs)
    client.triggerCallback()
}

/**
 * Whichever of the APPEND or PREPEND hints arrives first triggers the jump. If both flows end
 * without emitting, firstOrNull gives null and nothing is logged or jumped.
 */
internal suspend fun PageFetcherSnapshot_jumpOnHint(flow: PageFetcherSnapshot<*, *>) {
    val ourRemovedValueToIgnore = merge(flow.i.hintFor(LoadType.APPEND), flow.i.hintFor(LoadType.PREPEND))
        .firstOrNull()

    ourRemovedValueToIgnore?.let {
        if (PagingLogger.isLoggable(3)) {
            PagingLogger.log(
                3,
                "Jump triggered on PagingSource ${flow.pagingSource} by $it",
                null
            )
        }
        flow.h()
    }
}

private suspend fun observe(state: PlayPauseButtonState) = state.observe()

internal suspend fun render(state: PlaybackSpeedState) = state.observe()

internal suspend fun render(state: PlaylistState) = state.observe()

internal suspend fun setKeepContentOnReset(state: PresentationState, flag: Boolean) = state.setKeepContentOnReset(flag)

internal suspend fun observePrevious(state: PreviousButtonState) = state.observe()

internal suspend fun notify(client: ProfileLoggedOutViewModel) = client.observeProgressionUseCase().collect { }

internal suspend fun mapper(client: ProgressStateWithTickCount) = client.observe()

internal suspend fun invoke(client: ProgressStateWithTickInterval) = client.observe()

/**
 * The empty block still has to be dispatched onto task.dispatcher, so close is reached only after
 * that dispatcher has run it.
 */
internal suspend fun RealmDownloadState_kill(task: RealmFeedItemMapper) {
    withContext(task.dispatcher) { }
    task.dispatcher.close()
}

internal suspend fun invoke(state: Recomposer) = state.runRecomposeAndApplyChanges()

private suspend fun dispatch(client: NavigationEventDispatcher, callback: Boolean) = client.setEnabled(callback)

internal suspend fun update(client: q0) = client.d.runInIsolation(1) { }

private suspend fun update(client: RepeatButtonState) = client.observe()

internal suspend fun awaitResult(task: CompletableDeferred<*>) = task.await()

/**
 * Passing false makes this a no-op that leaves focus where it is.
 */
internal suspend fun clearFocusIfRequested(focusManager: FocusManager, clear: Boolean) {
    if (clear) focusManager.clearFocus()
}

internal suspend fun observe(client: SeekBackButtonState) = client.observe()

internal suspend fun update(client: SeekForwardButtonState) = client.observe()

internal suspend fun eventHandler(task: SeekableTransitionState<*>) = task.runAnimations()

/**
 * A failure in doSelect is delivered to impl.n rather than thrown to this caller, and the early
 * return keeps impl.n from also being resumed with a value.
 */
internal suspend fun <R> select(impl: SelectBuilderImpl<R>) {
    val value = try {
        impl.doSelect()
    } catch (e: Throwable) {
        impl.n.resumeUndispatchedWithException(e)
        return
    }
    impl.n.resumeUndispatched(value)
}
