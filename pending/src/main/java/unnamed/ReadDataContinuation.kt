/*
 * Frame for DataStoreImpl.readDataOrHandleCorruption that carries a corruption flag, data read so
 * far, a reference holder, a key and a stage counter across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.datastore.core.DataStoreImpl
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Suspension frame of DataStoreImpl.readDataOrHandleCorruption; keeps its spilled locals and the label.
class ReadDataContinuation(
    val store: DataStoreImpl<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var corrupted: Boolean = false
    var data: Any? = null
    var ref: Ref.ObjectRef<*>? = null
    var key: Serializable? = null
    var stage: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        // false fills the first parameter on re-entry, and this frame is the continuation; a value
        // or a suspension marker is returned to the caller unchanged.
        return (store::readDataOrHandleCorruption as (Any?, Any?) -> Any?).invoke(false, this)
    }
}
