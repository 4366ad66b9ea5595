/*
 * Suspending extension that forwards to the holder's awaitResult and returns its value.
 */
package unnamed

internal suspend fun SuspendStateHolder.awaitOwnerFix() = awaitResult()
