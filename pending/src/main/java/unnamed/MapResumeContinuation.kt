/*
 * Resumption frame for the top-level suspending collectIntoMap: it stores the value it resumed
 * with and the label, then calls collectIntoMap again with itself as the continuation. All
 * arguments except the frame are null, so on resume the function must read its state from this
 * frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapResumeContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    /**
     * Slots where collectIntoMap can keep the map and the current key, item and value while
     * suspended; this class only declares them.
     */
    @JvmField public var map: Map<*, *>?=null
    @JvmField public var savedKey: Any?=null
    @JvmField public var result:Any?=null
    @JvmField public var label:Int = 0
    @JvmField public var savedItem: Any?=null
    @JvmField public var savedValue: Any?=null

    // Flags the resume and re-enters the suspending function's state machine with this frame
    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        // Only the sign bit changes, so the lower bits still hold the suspension point.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (::collectIntoMap as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)(null, null, null, null, this)
    }
}
