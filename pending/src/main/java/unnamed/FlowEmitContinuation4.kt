/*
 * Resumption frame for LimitingCollector's suspending emit: it keeps the resumed value and the
 * label, and on resume hands itself back to emit so the call picks up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation4(@JvmField val owner: LimitingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    /**
     * Extra slot emit can use to keep its value across a suspension; this class declares it but
     * never writes it.
     */
    @JvmField public var value:Any?=null

    @JvmField public var result:Any?=null
    @JvmField public var label:Int = 0

    // Flags the resume and re-enters the collector's emit state machine with this frame
    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
