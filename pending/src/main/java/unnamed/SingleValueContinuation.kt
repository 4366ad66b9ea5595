/*
 * Holds the resume state of a suspended Flow.single call: a spilled value, a spilled object
 * reference, the last result and the label. When resumed, it stores the result and calls single
 * again with a null receiver, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

class SingleValueContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var spilledValue: Any? = null

    @JvmField
    var spilledRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspended call.
        this.label = this.label or Int.MIN_VALUE
        return (Flow<Any?>::single as (Flow<Any?>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
