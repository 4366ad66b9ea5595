/*
 * Runs an action in its own job for each emitted value, keeping at most one such job running. The
 * shared job reference lets each emit cancel and join the previous job before launching the next
 * one.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class JobReplacingCollector<T>(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cancel the previous job and wait for it before starting the next one
        jobRef.element?.run {
            cancel(AnchoredDragFinishedSignal())
            join()
        }
        // UNDISPATCHED runs the action at once in the caller's thread until its first suspension.
        jobRef.element = scope.launch(block = {
            action(value)
        }, start = CoroutineStart.UNDISPATCHED)
    }
}
