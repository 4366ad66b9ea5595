/*
 * Resumes a suspended acquire on the given PlayerPool: it keeps the value it was resumed with,
 * sets the sign bit of label, and calls acquire again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.media3.common.PlayerPool
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlayerPoolAcquireContinuation(
    private val pool: PlayerPool,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended call.
        label = label or Int.MIN_VALUE
        return (pool::acquire as (Continuation<Any?>) -> Any?)(this)
    }
}
