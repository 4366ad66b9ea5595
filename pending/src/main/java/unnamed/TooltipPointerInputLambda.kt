/*
 * Supplies the coroutine body for a basic tooltip's pointer input. The chosen block receives the
 * enclosing coroutine scope and the tooltip state, which lets the gesture code launch work and
 * change tooltip visibility from within the pointer scope given at construction.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.CoroutineScope

/**
 * The kind is fixed at construction, so each instance always installs the same block.
 */
class TooltipPointerInputLambda(
    private val pointerScope: PointerInputScope,
    private val tooltipState: BasicTooltipState,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    // Kind 0 handles each gesture in turn; other kinds run a single pointer event scope.
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            (0).toByte() -> pointerScope.awaitEachGesture(
                TooltipGestureBlock(coroutineScope, tooltipState, null)
            )
            else -> pointerScope.awaitPointerEventScope(
                PointerEventBlock(coroutineScope, tooltipState, null)
            )
        }
    }
}
