/*
 * Waits out the double-tap window and then fires a click, flagging the pointer's click state once
 * the minimum double-tap time has passed.
 */
package unnamed

import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlinx.coroutines.delay

class DoubleTapClickCoroutine(
    private val node: ClickableNode2,
    private val pointerKey: Long,
) {
    suspend fun run() {
        val configuration = node.currentValueOf(LocalViewConfiguration)
        val doubleTapMinTimeMillis = configuration.doubleTapMinTimeMillis
        val doubleTapTimeoutMillis = configuration.doubleTapTimeoutMillis

        delay(doubleTapMinTimeMillis)

        node.doubleKeyClickStates[pointerKey]?.doubleTapMinTimeMillisElapsed = true

        // Waits the rest of the timeout, so with a minimum of 40 and a timeout of 300 this delay
        // is 260; if the coroutine is cancelled in either delay, onClick is never called.
        delay(doubleTapTimeoutMillis - doubleTapMinTimeMillis)

        node.onClick.invoke()
    }
}
