/*
 * Runs one of several suspend bodies picked by label, casting firstArg and secondArg to the types
 * that body needs, so a label paired with the wrong arguments fails with a ClassCastException.
 * Branches 3, 5 and 7 return their own result, and every other branch falls through to Unit.
 * Branches 2 and 4 suspend on a session's closeSignal, and their finally blocks undo the setup
 * whether the wait ends normally or by cancellation. Any label outside 0 to 7 runs the progression
 * calculation.
 */
package unnamed

import android.os.Looper
import androidx.compose.foundation.gestures.restartable as foundationRestartable
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.adaptive.layout.MutableThreePaneScaffoldState
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.restartable
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeout
import kotlin.math.abs

/**
 * Runs one of several suspend bodies, chosen by [label], on [firstArg] and [secondArg].
 */
class MultiSuspendLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val label: Byte
) {

    suspend fun invokeSuspend(): Any? {
        when (label.toInt()) {
            0 -> {
                val state = firstArg as AnchoredDraggableState<*>
                restartable(AnchoredDraggableRestartable(state, 3), BringIntoViewBoundsCoroutine(secondArg as Function3<*, *, *>, state, null, 1))
            }
            1 -> {
                val state = firstArg as androidx.compose.foundation.gestures.AnchoredDraggableState<Any?>
                val function3 = secondArg as Function3<*, *, *>
                foundationRestartable(AnchoredDraggableLambda(state, 2), BringIntoViewBoundsCoroutine(function3, state, null, 2))
                // Snaps to the nearest anchor only when the offset already sits within half a
                // pixel of it. With an anchor at 100f and an offset of 99.7f, the distance 0.3
                // qualifies; at 99f it does not.
                val closest = state.anchors.closestAnchor(state.offset)
                if (closest != null) {
                    val positionOf = state.anchors.positionOf(closest)
                    val offset = state.offset
                    // Because of the short-circuit, confirmValueChange is asked only once the
                    // distance check passes.
                    if (
                        abs(positionOf - offset) < 0.5f &&
                        (state.confirmValueChange(closest) as Boolean)
                    ) {
                        state.setSettledValue(closest)
                        state.setCurrentValue(closest)
                    }
                }

            }
            2 -> {
                val provider = firstArg as AndroidTextContextMenuToolbarProvider
                val contextMenuSession = ContextMenuSession()
                // The callback is built around this fresh session, so closing the session is what
                // ends the wait below.
                val actionModeCallback = provider.createActionModeCallback(contextMenuSession, secondArg as TextContextMenuDataProvider)
                // The action mode is only started directly on the looper of a's handler; from any
                // other thread the start is posted, and its runnable is created for each start and
                // kept in i.
                if (Looper.myLooper() != provider.a.handler?.looper) {
                    val roc = ExtraCallbackTask(provider, actionModeCallback, contextMenuSession, 2).also { provider.i = it }
                    provider.a.post(roc)
                } else {
                    // If startActionMode returns null, the method returns before the try block, so
                    // it skips both the wait and the cleanup in finally.
                    provider.h = provider.a.startActionMode(ActionModeCallbackAdapter(actionModeCallback), 1) ?: return Unit
                }
                try {
                    // This suspends until the session signals close. Cancellation also leaves
                    // through the finally block.
                    contextMenuSession.closeSignal.receive()
                    return Unit
                } finally {
                    // Teardown follows the same looper check as the start. Off the handler's
                    // looper, the finishing runnable is created on first need, stored on the
                    // provider and reused on later calls.
                    provider.e.clear()
                    if (Looper.myLooper() != provider.a.handler?.looper) {
                        val roc2 = provider.j
                        provider.a.post(roc2 ?: SwitchingRunnable(provider, 7).also { provider.j = it })
                    } else {
                        provider.h?.finish()
                    }
                    // This removes any start that was posted but has not run yet, so it cannot
                    // fire after teardown.
                    provider.i?.let { provider.a.removeCallbacks(it) }
                    provider.h = null
                }
            }
            3 -> {
                return (firstArg as AsyncFontListLoader).loadWithTimeoutOrNull(secondArg as Font)
            }
            4 -> {
                val provider2 = firstArg as BasicTextContextMenuProvider
                val contextMenuSession2 = secondArg as ChannelContextMenuSession
                try {
                    // The session stays installed only while this call waits for close. The
                    // finally block clears it on close and on cancellation alike.
                    provider2.setSession(contextMenuSession2)
                    contextMenuSession2.closeSignal.receive()
                    return Unit
                } finally {
                    provider2.setSession(null)
                }
            }
            5 -> {
                val font = firstArg as Font
                val platformFontLoader = secondArg as PlatformFontLoader
                return try {
                    // The limit is 15 seconds, or 15000 ms. Any exception, a timeout included, is
                    // rethrown as an IllegalStateException that names the font. A null result goes
                    // to throwIllegalState instead.
                    withTimeout(TimeUnit.SECONDS.toMillis(15), DataReadTransform(platformFontLoader, font, null, 6))
                } catch (e: Exception) {
                    throw IllegalStateException("Unable to load font $font", e)
                } ?: run {
                    throwIllegalState(font, "Unable to load font ")
                    null
                }
            }
            6 -> {
                val scaffoldState = firstArg as MutableThreePaneScaffoldState
                scaffoldState.setPredictiveBackInProgress(false)
                scaffoldState.a.snapTo(secondArg as ThreePaneScaffoldValue)
            }
            7 -> {
                val pagingDataPresenter = firstArg as PagingDataPresenter<Any>
                val pagingData = secondArg as PagingData<Any>
                // The UI receiver is registered before collection starts, so it is already in
                // place when the first event arrives.
                pagingDataPresenter.setUiReceiver(pagingData.uiReceiver)
                // This suspends until the paging flow completes, and its result is returned.
                return pagingData.flow.collect(FlowEventCollector(pagingDataPresenter, pagingData, 3))
            }
            else -> {
                val upuc = firstArg as UpdateProgressionUseCase
                upuc.runCalculation(secondArg as Set<Nothing>)
            }
        }
        return Unit
    }
}
