/*
 * Keeps the suspended state of a joinAll call: label and the iterator, element and other locals
 * are stored here between suspensions so the loop can continue where it stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.AwaitKt

class JoinAllContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0

    var collection: Any? = null

    var iterator: Iterator<*>? = null

    var element: Any? = null

    var pendingList: Any? = null

    var pendingValue: Any? = null

    var index: Int = 0

    var result: Result<Any?> = Result.success(null)

    /**
     * Setting the sign bit of label lets joinAll recognise this object as its own resumed frame
     * and reuse its saved state.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return AwaitKt.joinAll(null as Collection<*>?, this)
    }
}
