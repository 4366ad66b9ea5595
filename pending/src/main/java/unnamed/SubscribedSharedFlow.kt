/*
 * Wraps a shared flow so that each collector reaches upstream through a SubscribedFlowCollector
 * that carries onSubscription.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SubscribedFlowCollector

class SubscribedSharedFlow<T>(
    val upstream: SharedFlow<T>,
    val onSubscription: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // This never returns normally, since SharedFlow.collect has the type Nothing.
        upstream.collect(SubscribedFlowCollector(collector, onSubscription))
    }

    override val replayCache: List<T>
        get() = upstream.replayCache
}
