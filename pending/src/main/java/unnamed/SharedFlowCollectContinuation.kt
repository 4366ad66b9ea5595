/*
 * Holds the state of a suspended collect on a SharedFlowImpl: the flow, collector, subscription
 * slot, a Job and a held value stay in the fields between suspensions. On resume it stores the
 * outcome, sets the sign bit and re-enters SharedFlowImpl.c, passing itself so that call can read
 * these fields back.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.SharedFlowSlot

internal class SharedFlowCollectContinuation(
    private val sharedFlow: SharedFlowImpl<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var collectedFlow: SharedFlowImpl<*>? = null
    var collector: FlowCollector<*>? = null
    var slot: SharedFlowSlot? = null
    var job: Job? = null
    var savedValue: Any? = null
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks that the call resumes from this continuation
        labelBits = labelBits or java.lang.Integer.MIN_VALUE
        return SharedFlowImpl.c(sharedFlow, null, this)
    }
}
