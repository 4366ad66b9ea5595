/*
 * Holds the suspended state of DataStoreImpl.incrementCollector; on resumption it stores the raw
 * Result, sets label's sign bit to mark a resume, and re-enters incrementCollector with itself.
 */
package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class IncrementCollectorContinuation(
    val store: DataStoreImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var value: Any? = null
    @JvmField var label: Int = 0
    var mutex: Mutex? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Integer.MIN_VALUE
        return store.incrementCollector(this)
    }
}
