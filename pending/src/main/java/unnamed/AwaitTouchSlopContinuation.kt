/*
 * Keeps the locals of a suspended awaitTouchSlopOrCancellation call between resumptions. The
 * fields hold the block, scope, pointer id reference, slop detector, current change and
 * accumulated slop. On resumption, invokeSuspend stores the incoming result, marks the label, and
 * hands this object back to the function as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.TouchSlopDetector
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Keeps the suspended state of awaitTouchSlopOrCancellation between resumptions. */
class AwaitTouchSlopContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var block: Function2<*, *, *>? = null
    var scope: AwaitPointerEventScope? = null
    var pointerIdRef: Ref.LongRef? = null
    var detector: TouchSlopDetector? = null
    var change: PointerInputChange? = null
    var accumulatedSlop: Float = 0f
    /**
     * Holds success(null) until invokeSuspend stores the value the coroutine was resumed with.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while leaving the lower bits, which hold the state number, unchanged.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function, which resumes from the state kept in this continuation.
        val awaitTouchSlop: suspend AwaitPointerEventScope.(PointerId, (PointerInputChange, Offset) -> Unit) -> PointerInputChange? =
            AwaitPointerEventScope::awaitTouchSlopOrCancellation
        // The cast lets the suspend reference be called as a plain four-argument function with
        // this continuation last, and its return value becomes invokeSuspend's result.
        return (awaitTouchSlop as Function4<AwaitPointerEventScope?, PointerId, ((PointerInputChange, Offset) -> Unit)?, Continuation<Any?>, Any?>)
            .invoke(null, PointerId(0L), null, this)
    }
}
