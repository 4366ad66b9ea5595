/*
 * Suspending function object that, when invoked in any coroutine scope, only calls reset on the
 * held press gesture scope.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import kotlinx.coroutines.CoroutineScope

class PressGestureResetLambda(
    val gestureScope: PressGestureScopeImpl,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.gestureScope.reset()
    }
}
