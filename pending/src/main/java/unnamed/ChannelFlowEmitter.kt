/*
 * Pairs each value it receives with the next element taken from a channel, and emits the
 * transformer's result for the pair to the downstream collector. The receive and the emit both run
 * inside withContextUndispatched with the given context and contContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched

class ChannelFlowEmitter(private val context: kotlin.coroutines.CoroutineContext, private val contContext: Any, private val upstreamFlow: ReceiveChannel<Any?>, private val collector: FlowCollector<Any?>, private val transformer: suspend (Any?, Any?) -> Any?, private val job: kotlinx.coroutines.CompletableJob) : FlowCollector<Any?> {

    // Pairs each value with the next one from the channel, without dispatching to the target context
    override suspend fun emit(value: Any?) {
        withContextUndispatched(context, Unit, contContext) {
            val otherValue = upstreamFlow.receiveCatching()
            // receiveCatching reports a closed channel as a result rather than throwing. A
            // finished channel therefore ends the pairing by cancelling job without emitting, and
            // getOrThrow is reached only for a result that is not closed.
            if (otherValue.isClosed) {
                job.cancel()
            } else {
                collector.emit(transformer(value, otherValue.getOrThrow()))
            }
        }
    }
}
