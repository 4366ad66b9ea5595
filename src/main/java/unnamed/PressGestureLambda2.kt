package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

// Empty handlers used where a callback is required but nothing should happen.
class PressGestureLambda2(private val variant: Byte) {
    /**
     * Each handler returns at once without suspending and ignores its arguments.
     */
    suspend fun pressScope(scope: PressGestureScope, it: Offset) = Unit
    suspend fun coroutineOffset(scope: CoroutineScope, it: Offset) = Unit
    suspend fun coroutineFloat(scope: CoroutineScope, it: Float) = Unit

    // Never retries after a failure.
    suspend fun pressFailure(offset: Int, it: Throwable) = false

}
