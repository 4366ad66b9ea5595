/*
 * Ends a press gesture on the captured scope: variants 0, 3 and 6 cancel it, and every other
 * variant releases it.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl

import kotlinx.coroutines.CoroutineScope

class PressGestureLambda(
    val gestureScope: PressGestureScopeImpl,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte(), 3.toByte(), 6.toByte() -> gestureScope.cancel()
            else -> gestureScope.release()
        }
    }
}
