/*
 * Waits the platform long-press timeout, then runs the node's long-click callback, plays
 * long-press haptics if enabled, and clears the node's press state.
 */
package unnamed

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalViewConfiguration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits for the long-press timeout, then fires the node's long-click action. */
class LongPressDetectionLambda(
    val modifierNode: ClickableNodeCommon) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val longPressTimeout = modifierNode.currentValueOf(LocalViewConfiguration).longPressTimeoutMillis
        // If the coroutine is cancelled during this delay, it throws CancellationException and
        // none of the steps below run.
        delay(longPressTimeout)

        modifierNode.onLongClick?.invoke()
        if (modifierNode.hapticFeedbackEnabled) {
            modifierNode.currentValueOf(LocalHapticFeedback)
                .performHapticFeedback(HapticFeedbackType.LongPress)
        }
        // Marks the press as handled before the press job and pending press are cleared.
        modifierNode.longPressHandled = true
        modifierNode.pressJob?.cancel()
        modifierNode.pressJob = null
        modifierNode.pendingPress = null
    }
}
