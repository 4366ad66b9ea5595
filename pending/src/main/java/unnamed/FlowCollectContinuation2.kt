/*
 * Keeps the suspended state of a collect call on a CollectableFlow: the collector, its state, a
 * job and the current item live in fields between suspensions. On resumption it records the
 * result, sets the sign bit of state and calls collect again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectContinuation2(
    val flow: CollectableFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var collector: FlowCollector<*>? = null
    var collectorState: CollectorState? = null
    var job: Job? = null
    var item: Any? = null
    var mutableItem: Any? = null
    var resultValue: Result<Any?> = Result.success(null)
    var state = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of the saved state stay
        // intact.
        this.state = this.state or Int.MIN_VALUE
        // Calls the suspending collect with this continuation so it resumes from the saved state
        return (flow::collect as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
