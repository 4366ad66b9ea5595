/*
 * Resume state for owner.b: on resumption it stores the incoming result, sets the sign bit of
 * stateLabel while keeping its lower bits, and calls owner.b again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class MutexSuspendContinuation(
    val owner: androidx.paging.i,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var indexedValue: IndexedValue<*>? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateLabel = this.stateLabel or Integer.MIN_VALUE
        return owner.b(null, this)
    }
}
