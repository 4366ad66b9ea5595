/*
 * Calls usePrepared on the owner with two null arguments and returns its result.
 */
package unnamed

import androidx.room.coroutines.d

internal class UsePreparedContinuation(private val owner: d) {
    suspend operator fun invoke(): Any? {
        return owner.usePrepared(null, null)
    }
}
