package unnamed

import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels the job of the work manager's coroutine scope and waits for it to complete.
 */
internal class CancelWorkManagerJob(private val workManager: WorkManagerImpl) {
    suspend fun cancel() {
        // The cast fails if the scope's context holds no Job.
        val job = workManager.l.coroutineContext[Job] as Job
        // Returns only after the cancelled job and its children have finished.
        job.cancelAndJoin()
    }
}
