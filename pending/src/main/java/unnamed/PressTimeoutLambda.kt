/*
 * Runs one delayed gesture action for a LongPressDoubleTapGestureNode. variant picks which timeout
 * to wait for and what to do afterwards, and owner supplies both the view configuration and the
 * callbacks.
 */
package unnamed

import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PressTimeoutLambda(
    val variant: Byte,
    val owner: LongPressDoubleTapGestureNode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variants 0 and 1 wait for the double tap timeout, every other one for the long press timeout
        val currentTimeout = if (variant.toInt() == 0 || variant.toInt() == 1) {
            owner.currentValueOf(LocalViewConfiguration).doubleTapTimeoutMillis
        } else {
            owner.currentValueOf(LocalViewConfiguration).longPressTimeoutMillis
        }
        // delay is cancellable, so cancelling this coroutine during the wait drops the pending
        // action entirely.
        delay(currentTimeout)

        when (variant.toInt()) {
            0 -> {
                owner.onClick()
                owner.pendingClickJob = null
            }

            1 -> {
                owner.onClick()
                owner.pendingDoubleTapJob = null
            }

            else -> owner.onLongClick?.invoke()
        }
    }
}
