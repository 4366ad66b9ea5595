/*
 * Runs block under runner's priority gate. The current Job is handed to
 * runner.a.cancelAndJoinIfNeeded, and block is skipped when that returns false. Once block has
 * started, release follows even if block throws.
 */
package unnamed

import androidx.paging.SingleRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.singleRunnerLaunch(runner: SingleRunner, priority: Int, block: suspend () -> Unit) {

    val jobObject = coroutineContext.get(Job.Key)
    if (jobObject == null) // coroutineScope is expected to always provide a Job
        throw IllegalStateException("Internal error. coroutineScope should've created a job.")
    val job = jobObject as Job
    if (!runner.a.cancelAndJoinIfNeeded(priority, job)) return
    try {
        block()
    } finally {
        runner.a.release(job)
    }
}
