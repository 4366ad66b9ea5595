/*
 * Holds the resume state of a suspended updateData call on a DataStore initialization API object.
 * The state is three spilled values, a spilled object reference, the DataStoreImpl in use, the
 * last result and the label. When resumed, it stores the result and calls updateData again with a
 * null first argument, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.`DataStoreImpl$InitDataStore$doRun$initData$1$api$1`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class UpdateDataContinuation(
    @JvmField val api: `DataStoreImpl$InitDataStore$doRun$initData$1$api$1`,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var firstSpilled: Any? = null

    @JvmField
    var secondSpilled: Any? = null

    @JvmField
    var thirdSpilled: Any? = null

    @JvmField
    var spilledRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var dataStore: DataStoreImpl<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspended call.
        this.label = this.label or Int.MIN_VALUE
        return (api::updateData as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
