/*
 * Suspends until the calling coroutine is cancelled, then throws CancellationException.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation

suspend fun awaitCancellationContinuation(): Nothing {
    awaitCancellation()
}
