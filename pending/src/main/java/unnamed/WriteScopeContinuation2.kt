/*
 * Continuation frame for a suspending writeScope call on a FileStorageConnection. It keeps two
 * saved values, the active FileWriteScope, the last result and the step label. It resumes
 * writeScope by passing itself back in, so the call continues from the saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.datastore.core.FileStorageConnection
import androidx.datastore.core.FileWriteScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteScopeContinuation2(
    val connection: FileStorageConnection<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var fileWriteScope: FileWriteScope<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result.value
        // Setting the sign bit marks this call as a resume. The lower bits keep the step number.
        this.label = this.label or Integer.MIN_VALUE

        // Re-enters writeScope, which reads its saved state from this continuation
        return (connection::writeScope as (Any?, Continuation<Any?>) -> Any?)(
            null,
            this,
        )
    }
}
