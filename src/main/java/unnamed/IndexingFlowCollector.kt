/*
 * Pairs each value with a running index from a shared counter before passing it on. A negative
 * index, such as one that wrapped past Int.MAX_VALUE, throws ArithmeticException instead.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class IndexingFlowCollector<T>(
    private val index: Ref.IntRef,
    private val delegate: FlowCollector<IndexedValue<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val currentIndex = index.element++
        if (currentIndex < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        delegate.emit(IndexedValue(currentIndex, value))
    }
}
