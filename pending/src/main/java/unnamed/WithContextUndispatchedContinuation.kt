/*
 * Holds the locals of a suspended withContextUndispatched call, including the target and saved
 * contexts, paired values and the block to run. On resumption invokeSuspend stores the result,
 * sets the top bit of labelBits and re-enters withContextUndispatched with this object as the
 * continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.internal.withContextUndispatched

class WithContextUndispatchedContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var savedContext: kotlin.coroutines.CoroutineContext? = null

    var savedFirst: Any? = null

    var undispatchedContext: kotlin.coroutines.CoroutineContext? = null

    var savedLeft: Any? = null

    var result: Any? = null

    var savedSecond: Any? = null

    var labelBits: kotlin.Int = 0

    var savedRight: Any? = null

    var savedBlock: kotlin.Function2<*, *, *>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return withContextUndispatched(null, null, null, null, this)
    }
}
