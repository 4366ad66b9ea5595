/*
 * Links a coroutine to a CompletableFuture in both directions. The coroutine's result completes
 * the future, and a cancellation cause completes it exceptionally; in turn, the BiFunction
 * callback cancels the coroutine.
 */
package unnamed

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

class CompletableFutureCoroutine(parentContext: CoroutineContext, future: CompletableFuture<Any?>) : AbstractCoroutine<Any?>(parentContext, true, true), BiFunction<Any?, Throwable?, Unit> {

    private val future = future

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        future.completeExceptionally(cause)
    }

    // Cancels the coroutine once the future completes
    override fun apply(t: Any?, u: Throwable?) {
        // Both arguments are ignored, so a normal result and a failure of the future lead to the
        // same cancellation.
        cancel()
    }

    override fun onCompleted(value: Any?) {
        future.complete(value)
    }
}
