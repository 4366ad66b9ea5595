/*
 * Holds the state of a suspended refresh() call on an ArenaRepositoryImpl. When resumed, it stores
 * the result, flags the label and re-enters refresh() with itself as the continuation.
 */
package unnamed

import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ArenaRefreshContinuation(@JvmField val repository: ArenaRepositoryImpl, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null
    @JvmField
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits unchanged, so a label of 1 becomes
        // Integer.MIN_VALUE or 1.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        // Re-enters refresh() with this continuation so it resumes where it suspended
        val refresh: suspend () -> Any? = repository::refresh
        return refresh.startCoroutineUninterceptedOrReturn(this)
    }
}
