/*
 * Holds the saved state of a suspended lock call on coordinator. On resumption, invokeSuspend
 * stores the result, sets the sign bit of label, and calls lock again with itself as the
 * continuation.
 */
package unnamed

import androidx.datastore.core.MultiProcessCoordinator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MultiProcessCoordinator.lock
class LockContinuation(val coordinator: MultiProcessCoordinator, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: AutoCloseable? = null
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while leaving the lower bits of label unchanged.
        this.label = label or Integer.MIN_VALUE
        // Re-enters lock with this continuation passed explicitly
        val lock: suspend MultiProcessCoordinator.(suspend () -> Any?) -> Any? = MultiProcessCoordinator::lock
        // The cast exposes the continuation parameter of the suspend function reference; null is
        // passed as the block.
        @Suppress("UNCHECKED_CAST")
        return (lock as (MultiProcessCoordinator, Any?, Continuation<Any?>) -> Any?)(coordinator, null, this)
    }
}
