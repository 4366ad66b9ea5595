/*
 * Completion handler that passes a Deferred's outcome to a future completer. A
 * CancellationException cancels the future, any other cause fails it with that exception, and a
 * null cause sets the deferred's completed value.
 */
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

final class DeferredCompleterCallback(
    // Captured values
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val deferred: Deferred<Any?>,
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            completer.set(deferred.getCompleted())
        }
    }
}
