/*
 * Resumption frame for PointerGestureHelper.awaitGesture that keeps a target helper and an int
 * buffer across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of PointerGestureHelper.awaitGesture; keeps its spilled locals and the label.
class AwaitGestureContinuation(
    val owner: PointerGestureHelper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var target: PointerGestureHelper? = null
    var buffer: IntArray? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Records the resume result, sets the sign bit of label and calls awaitGesture on owner with
     * null and this frame.
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return owner.awaitGesture(null, this)
    }
}
