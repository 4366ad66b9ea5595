/*
 * Runs a flow collector block with an optional earlier cause and rethrows any failure, attaching
 * that cause as suppressed when it is a different throwable.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector

object FlowCollectHelper {

    @Throws(Throwable::class)
    suspend fun collectSafely(
        collector: ThrowingCollector,
        block: suspend (FlowCollector<*>, Throwable?) -> Unit,
        cause: Throwable?
    ) {
        try {
            block(collector, cause)
        } catch (first: Throwable) {
            // The identity check stops a throwable from being recorded as suppressed on itself
            // when the block rethrows the cause it was given.
            if (cause != null && cause !== first) {
                ThrowableSuppressor.addSuppressed(first, cause)
            }
            throw first
        }
    }
}
