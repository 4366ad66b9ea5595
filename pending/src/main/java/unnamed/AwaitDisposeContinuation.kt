/*
 * Continuation state for a suspending awaitDispose on CoroutineScopeWrapper, holding its result,
 * label and dispose callback between suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class AwaitDisposeContinuation(
    private val owner: CoroutineScopeWrapper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var disposeCallback: (() -> Unit)? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks label with the sign bit before re-entering awaitDispose with this object.
        this.label = label or Int.MIN_VALUE
        return owner.awaitDispose(null, this)
    }
}
