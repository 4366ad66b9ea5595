/*
 * Keeps the state of a suspended DataStoreImpl.writeData call, with one saved Ref.IntRef, the last
 * result and a resume label. On resumption invokeSuspend stores the result, flags the label and
 * re-enters writeData with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the suspended state of [DataStoreImpl.writeData].
 */
class WriteDataContinuation(
    @JvmField val dataStore: DataStoreImpl<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var intRef: Ref.IntRef? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption of the suspended call
        label = label or Int.MIN_VALUE
        // The two leading arguments are passed as null and false, and this object goes last.
        @Suppress("UNCHECKED_CAST")
        return (dataStore::writeData as (Any?, Boolean, Continuation<Any?>) -> Any?).invoke(null, false, this)
    }
}
