/*
 * Suspends the caller until the wrapped producer scope is closed, passing a null callback.
 */
package unnamed

import androidx.paging.SimpleProducerScopeImpl

internal class AwaitCloseContinuation(private val producerScope: SimpleProducerScopeImpl) {
    suspend fun await() = producerScope.awaitClose(null)
}
