/*
 * Continuation for a suspended call to yieldFrames on a coroutine's debug info. Each resumption
 * stores the result, sets the sign bit of label and re-invokes yieldFrames with two null arguments
 * and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

class YieldFramesContinuation(
    completion: Continuation<Any?>?,
    private val info: DebugCoroutineInfoImpl,
) :
    ContinuationImpl(completion) {
    /**
     * These mutable fields are slots carried across suspensions; nothing in this class assigns
     * them.
     */
    var scope: SequenceScope<*>? = null

    var frame: CoroutineStackFrame? = null

    var frameInfo: DebugCoroutineInfoImpl? = null
    var value: Any? = null

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return info.yieldFrames(null, null, this)
    }
}
