/*
 * Keeps the state of FlowKt.any across suspension: the flow, collector, found flag, first result
 * and collect-while collector live in fields. invokeSuspend stores the resumed result, marks the
 * label, then re-enters FlowKt.any with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt

class FlowAnyContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var flow: Any? = null
    var collector: Any? = null
    var found: Ref.BooleanRef? = null
    var firstResult: Any? = null
    var collectWhileState: FlowCollector<Any?>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the suspend function resumes from the stored label.
        label = label or Int.MIN_VALUE
        return FlowKt.any(null, null, this)
    }
}
