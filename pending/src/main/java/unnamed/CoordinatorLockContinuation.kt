/*
 * Runs the given block while holding the coordinator's lock and returns the block's result.
 */
package unnamed

import androidx.datastore.core.SingleProcessCoordinator

internal class CoordinatorLockContinuation(private val coordinator: SingleProcessCoordinator) {
    suspend operator fun <T> invoke(block: suspend () -> T): T {
        return coordinator.lock(block)
    }
}
