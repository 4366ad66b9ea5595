/*
 * Turns collected values into a shared MutableStateFlow. The first value creates the state flow,
 * completes the deferred with it and the collecting scope's job, and stores it in flowRef. Every
 * later value overwrites the flow's value.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlin.jvm.internal.Ref

internal class StateFlowCollector(
    private val flowRef: Ref.ObjectRef<MutableStateFlow<Any?>?>,
    private val scope: CoroutineScope,
    private val deferred: CompletableDeferred<Result<StateFlowJobHandle>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val flow = flowRef.element
        if (flow == null) {
            // First value: create the shared flow and hand it out together with the collecting job
            val newFlow = MutableStateFlow(value)
            // Complete takes effect only once, so waiters see the first flow and job.
            deferred.complete(
                Result.success(
                    StateFlowJobHandle(
                        newFlow,
                        scope.coroutineContext.job
                    )
                )
            )
            // Storing the flow here sends every later emit to the update branch.
            flowRef.element = newFlow
        } else {
            // A StateFlow skips values equal to the current one, and slow collectors may miss
            // updates in between.
            flow.value = value
        }
    }
}
