/*
 * Seeds a shared holder with FlowExtKt.a, then collects the source flow through a
 * MergingFlowCollector that receives that holder, the two-argument transform and the downstream
 * collector.
 */
package unnamed

import androidx.paging.FlowExtKt

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectTransformLambda(
    val source: Flow<Any?>,
    val transform: suspend (Any?, Any?) -> Any?,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Holds the last value seen, starting from FlowExtKt.a.
        val previous = Ref.ObjectRef<Any?>()
        previous.element = FlowExtKt.a
        source.collect(MergingFlowCollector(previous, transform, collector))
    }
}
