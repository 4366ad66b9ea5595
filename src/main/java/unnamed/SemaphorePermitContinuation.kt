/*
 * Stores the resumed result, then runs block while holding one permit, suspending until a permit
 * is free.
 */
package unnamed

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SemaphorePermitContinuation(private val semaphore: Semaphore, private val block: () -> Unit) {
    private var result: Any? = null
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return semaphore.withPermit(block)
    }
}
