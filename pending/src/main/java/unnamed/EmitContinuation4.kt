/*
 * Suspended state of owner.emit; collected and value keep its locals across a suspension and
 * result carries the awaited call's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class EmitContinuation4(val owner: FlowEmitter, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collected: Ref.ObjectRef<Any>? = null
    var value: kotlin.Any? = null
    var result: Result<Any?> = Result.success(null)
    var resultFlags: kotlin.Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption for the owner's state machine.
        this.resultFlags = this.resultFlags or Int.MIN_VALUE
        // Re-enters emit with this object, so the owner continues from the stored fields.
        return owner.emit(null, this)
    }
}
