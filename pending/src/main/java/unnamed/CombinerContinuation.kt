/*
 * Holds the suspended state of UnbatchedFlowCombiner.onNext: when resumed, invokeSuspend stores
 * the incoming result, marks flags and calls onNext again with this object as its continuation.
 * Nothing in this class reads label, savedState or mutex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.paging.UnbatchedFlowCombiner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/**
 * Continuation of [UnbatchedFlowCombiner.onNext]; resuming it re-enters that function.
 */
class CombinerContinuation(
    @JvmField val combiner: UnbatchedFlowCombiner<*, *>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var label = 0
    @JvmField
    var savedState: Any? = null
    @JvmField
    var mutex: Mutex? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var flags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so 0 becomes -2147483648 and the lower
        // bits stay as they were.
        flags = this.flags or Int.MIN_VALUE
        // onNext takes its continuation as a trailing parameter
        @Suppress("UNCHECKED_CAST")
        val onNext = combiner::onNext as (Int, Any?, Continuation<Any?>) -> Any?
        return onNext(
            0,
            null,
            this
        )
    }
}
