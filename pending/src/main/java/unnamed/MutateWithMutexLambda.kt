/*
 * Runs a block under an InternalMutatorMutex. It registers a token for the caller's priority and
 * Job, holds the mutex lock while the block runs, and then clears the token and releases the lock,
 * even if the block throws.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.internal.InternalMutatorMutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

public class MutateWithMutexLambda(
    val mutatePriority: MutatePriority,
    val internalMutatorMutex: InternalMutatorMutex,
    val block: suspend () -> Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val mutatorToken = MutatorToken(mutatePriority, scope.coroutineContext[Job]!!)
        InternalMutatorMutex.`_access$tryMutateOrCancel`(internalMutatorMutex, mutatorToken)

        val mutex = internalMutatorMutex.b
        mutex.lock()
        try {
            try {
                return block.invoke()
            } finally {
                // The compare-and-set clears the slot only while it still holds this call's token,
                // so a token registered later is left in place.
                internalMutatorMutex.a.compareAndSet(mutatorToken, null)
            }
        } finally {
            mutex.unlock()
        }
    }
}
