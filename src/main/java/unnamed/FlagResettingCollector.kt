package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Clears the flag, then forwards each value downstream.
class FlagResettingCollector(
    private val emittedFlag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The flag is cleared before forwarding, so it is already false while downstream runs,
        // even if downstream throws.
        emittedFlag.element = false
        downstream.emit(value)
    }
}
