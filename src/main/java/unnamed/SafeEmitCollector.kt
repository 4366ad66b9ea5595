/*
 * Wraps a downstream collector so that any exception thrown while emitting is saved into a shared
 * reference before it propagates.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SafeEmitCollector(
    private val downstream: FlowCollector<Any?>,
    private val failure: Ref.ObjectRef<Throwable?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (t: Throwable) {
            failure.element = t
            // Rethrowing keeps the failure moving up to the emitter, and each new failure
            // overwrites the previously stored one.
            throw t
        }
    }
}
