package unnamed

import androidx.paging.FlowExtKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Accumulates like a scan: previous starts as the FlowExtKt.a sentinel.
 */
class MergingFlowCollector(val previous: Ref.ObjectRef<Any?>, val transform: suspend (Any?, Any?) -> Any?, val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // 1. FIRST CALL: `previous` is the fake value. We forward as-is.
        // 2. SUBSEQUENT CALLS: `previous` is valid data. We combine Old + New.
        previous.element = if (previous.element === FlowExtKt.a) value else transform(previous.element, value)
        // Downstream gets the running value, e.g. summing 1, 2, 3 emits 1, 3, 6.
        collector.emit(previous.element)
    }
}
