package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

// Emits a value downstream only when its transformed key differs from the previous key.
class DistinctUntilChangedCollector(
    private val parent: TransformingFlow,
    private val lastValue: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val transformedValue = this@DistinctUntilChangedCollector.parent.transform(value)
        // lastValue holds the transformed key, not the raw value. When action reports the keys
        // equivalent, the value is dropped and the stored key is kept.
        val lastValue = this@DistinctUntilChangedCollector.lastValue.element
        // The NULL sentinel means no value has been seen yet, so a first key of null still counts
        // as new.
        if (lastValue === NULL) {
            // Forward the first transformed value, but keep the raw value delivered downstream.
            this@DistinctUntilChangedCollector.lastValue.element = transformedValue
            this@DistinctUntilChangedCollector.downstream.emit(value)
        } else if (!this@DistinctUntilChangedCollector.parent.action(lastValue, transformedValue)) {
            // Forward any value that the transition action considers meaningfully distinct.
            this@DistinctUntilChangedCollector.lastValue.element = transformedValue
            this@DistinctUntilChangedCollector.downstream.emit(value)
        }
    }
}
