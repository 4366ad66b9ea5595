/*
 * Holds the saved state of store.decrementCollector between suspensions. On resume, invokeSuspend
 * stores the result, sets the sign bit of label and re-enters decrementCollector with this object,
 * which continues from the saved label and mutex.
 */
package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

internal class DecrementCollectorContinuation(
    private val store: DataStoreImpl<Any>,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    /**
     * The low bits give the resume point and the sign bit marks a resumed call.
     */
    var label: Int = 0
    var mutex: Mutex? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Mark the continuation as resumed before re-entering the suspend function
        label = label or Int.MIN_VALUE
        return store.decrementCollector(this)
    }
}
