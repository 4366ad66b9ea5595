package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.internal.InternalMutatorMutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] with [argument] as the mutator of the given [priority], holding the mutex of
 * [mutatorMutex] and clearing the current mutator afterwards.
 */
class MutatorMutexMutateLambda(
    val priority: MutatePriority,
    val mutatorMutex: InternalMutatorMutex,
    val block: suspend (Any?) -> Any?,
    val argument: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The scope must carry a Job; otherwise the !! throws.
        val callerJob = scope.coroutineContext[Job]!!
        val mutator = Mutator(priority, callerJob)
        // The mutator is registered before the lock is taken, so the call can cancel the running
        // mutator or fail instead of waiting behind it.
        mutatorMutex.tryMutateOrCancel(mutator)
        val mutex = mutatorMutex.mutex
        mutex.lock(null)
        try {
            return try {
                block(argument)
            } finally {
                // The mutator is cleared only if it is still this one, so a newer mutator that
                // took over is kept.
                mutatorMutex.currentMutator.compareAndSet(mutator, null)
            }
        } finally {
            // The lock is released even when block or the clearing throws.
            mutex.unlock(null)
        }
    }
}
