package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * A delegating FlowCollector that, depending on [switchableIndex], either forwards
 * values to a downstream collector or collects emitted Flows into it.
 *
 * This wrapper presents a unified [FlowCollector] facade over two distinct behaviors:
 *  - When [switchableIndex] == 0: It acts as a pass-through decorator that:
 *    - First ensures the current coroutine [currentCoroutineContext] is active by
 *      calling [ensureActive] to honor cancellation.
 *    - Then delegates emission to the wrapped [collector].
 *  - When [switchableIndex] != 0: It acts as a flattening delegate that assumes
 *    [value] is a [Flow] and will collect all emissions from that inner Flow and
 *    forward them to the downstream [collector].
 *
 * The unchecked cast in the else-branch implies this delegate only handles cases
 * where the emitted value is itself a Flow.
 */
class FlowCollectorWrapper(val collector: FlowCollector<Any?>, val switchableIndex: Byte): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (switchableIndex.toInt()) {
            0 -> {
                // Checks for cancellation before every value, so collection stops once cancelled
                // even when upstream never suspends.
                currentCoroutineContext().ensureActive()
                collector.emit(value)
            }
            else -> emitAll(value as Flow<*>)
        }
    }
    /**
     * Each inner flow is collected to completion before emit returns, so inner flows are forwarded
     * one after another, never interleaved.
     */
    suspend fun emitAll(flow: Flow<*>) = collector.emitAll(flow)
}
