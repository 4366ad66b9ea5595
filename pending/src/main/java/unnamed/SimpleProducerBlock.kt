/*
 * Registers a ScopedCallback on job's completion, then runs block in this producer scope.
 */
package unnamed

import androidx.paging.SimpleProducerScope
import kotlinx.coroutines.Job

internal suspend fun <T : Any> SimpleProducerScope<T>.runWithJob(
    job: Job,
    block: suspend SimpleProducerScope<T>.() -> Unit
) {
    job.invokeOnCompletion(ScopedCallback(this, 26))
    block()
}
