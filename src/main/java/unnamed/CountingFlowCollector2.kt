/*
 * Counts emitted values by incrementing a shared IntRef, ignoring each value.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CountingFlowCollector2(val count: Ref.IntRef) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ++count.element
    }
}
