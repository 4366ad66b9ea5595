/*
 * Waits in a pointer event scope for the given pointer to long-press, returning that change, or
 * null if it is cancelled first.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.awaitLongPressContinuation(pointerId: PointerId): PointerInputChange? =
    awaitLongPressOrCancellation(pointerId)
