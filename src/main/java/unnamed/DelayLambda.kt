/*
 * Suspends the caller for delayMs milliseconds using the coroutine delay.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun awaitDelay(delayMs: Long) {
    delay(delayMs)
}
