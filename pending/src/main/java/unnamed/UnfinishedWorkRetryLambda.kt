package unnamed

import androidx.work.Logger
import androidx.work.impl.MAX_DELAY_MS
import androidx.work.impl.a
import kotlinx.coroutines.delay

// Logs the failure, then waits with a delay that grows per attempt up to a cap before retrying.
internal suspend fun retryUnfinishedWork(
    error: Throwable,
    attemptCount: Long,
): Boolean {
    Logger.get().error(a, "Cannot check for unfinished work", error)
    // The delay grows by 30 s per attempt up to MAX_DELAY_MS, so attempt 3 waits 90 s.
    val delayMs = minOf(30000L * attemptCount, MAX_DELAY_MS)
    delay(delayMs)
    return true
}
