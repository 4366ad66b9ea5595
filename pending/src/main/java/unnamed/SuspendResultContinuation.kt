/*
 * Holds the suspended frame of BitrateUtil.resolve, keeping first and second across suspension. On
 * resume it stores the result, sets label's sign bit and calls resolve again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResultContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return BitrateUtil.resolve(null, null, this)
    }
}
