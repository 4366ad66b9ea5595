/*
 * Resumes a suspended rollback call on connectionPool: it stores the value it was resumed with,
 * sets the sign bit of label, and calls rollback again with a null first argument and itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.coroutines.ConnectionPool
import androidx.room.coroutines.c
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RollbackContinuation(
    private val connectionPool: c,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    @Throws(ConnectionPool.RollbackException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended call.
        label = label or Int.MIN_VALUE
        return (connectionPool::rollback as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
