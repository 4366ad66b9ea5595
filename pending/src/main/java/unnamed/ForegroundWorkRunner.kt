/*
 * Suspending block that first runs workForeground for the wrapper's work spec and worker and then
 * logs the start. It then calls startWork on the worker and returns the result awaited from its
 * future.
 */
package unnamed

import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.a
import androidx.work.impl.awaitWithin
import androidx.work.impl.utils.workForeground
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the foreground setup for the wrapped worker, then starts its work and waits for the result.
 */
class ForegroundWorkRunner(
	@JvmField val workerWrapper: WorkerWrapper,
	@JvmField val worker: ListenableWorker,
	@JvmField val foregroundUpdater: ForegroundUpdater
) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? {
		// This suspending call returns before startWork runs, so the foreground setup always
		// precedes the work.
		workForeground(
			workerWrapper.b,
			workerWrapper.workSpec,
			worker,
			foregroundUpdater,
			workerWrapper.f
		)
		Logger.get().debug(
			a,
			"Starting work for ${workerWrapper.workSpec.workerClassName}"
		)

		val future = worker.startWork()
		// The awaited value is returned unchanged as the block's result.
		return future.awaitWithin(worker)
	}
}
