/*
 * After delaying receiver.c, cancels receiver.f and clears it, but only when receiver.a then has
 * no active observers.
 */
package unnamed

import androidx.lifecycle.BlockRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BlockRunnerCancelTask(val receiver: BlockRunner<*>) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		delay(receiver.c)
		if (!receiver.a.hasActiveObservers()) {
			receiver.f?.cancel(cause = null)
			receiver.f = null
		}
	}
}
