/*
 * Holds the state of a suspended settle() call on a FloatRangeSaveState. The offset and offsetRef
 * fields carry values across the suspension. When resumed, it stores the result, flags the label
 * and restarts settle() with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ScrollOffsetContinuation(@JvmField val owner: FloatRangeSaveState, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null
    @JvmField
    var resultLabel: Int = 0
    @JvmField
    var offset = 0f
    @JvmField
    var offsetRef: Ref.FloatRef? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        // Re-enters settle() with this continuation so it resumes where it suspended
        val settle: suspend Float.() -> Any? = owner::settle
        // The receiver is always 0.0f, whatever offset currently holds.
        return settle.startCoroutineUninterceptedOrReturn(0.0f, this)
    }
}
