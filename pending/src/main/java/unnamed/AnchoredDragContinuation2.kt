/*
 * Holds resume state for a suspended anchoredDrag call on an AnchoredDraggableState; when resumed,
 * it records the outcome and calls anchoredDrag again, passing itself.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDraggableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AnchoredDragContinuation2(
    private val state: AnchoredDraggableState<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    /**
     * The low bits hold the resume point, and the sign bit is added just before re-entry.
     */
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks that the call resumes from this continuation
        labelBits = labelBits or java.lang.Integer.MIN_VALUE
        return state.anchoredDrag(null, null, null, this)
    }
}
