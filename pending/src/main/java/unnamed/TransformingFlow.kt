/*
 * Collects the source through a DistinctUntilChangedCollector built from this flow, a
 * previous-value holder and the downstream collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref

class TransformingFlow(val source: Flow<*>, val selector: (Any?) -> Any?, val comparer: (Any?, Any?) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val previousValue = Ref.ObjectRef<Any?>()
        // The NULL sentinel marks that nothing has been emitted yet, so a first emission of null
        // is still told apart from "no value".
        previousValue.element = NULL
        val distinctUntilChangedCollector: DistinctUntilChangedCollector = DistinctUntilChangedCollector(this, previousValue, collector)

        source.collect(distinctUntilChangedCollector)
    }
}
