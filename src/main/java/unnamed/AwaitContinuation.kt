/*
 * Suspends until the WorkManager operation finishes, returning its result or throwing its failure.
 */
package unnamed

import androidx.work.Operation
import androidx.work.await

internal suspend fun awaitOperation(operation: Operation) =
    operation.await()
