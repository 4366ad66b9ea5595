package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Counts the collected values for which [predicate] returns true. */
class CountingFlowCollector<T>( val predicate: suspend (T) -> Boolean,  val counter: Ref.IntRef) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The counter is shared by reference, so the caller sees the total after collection.
        if (predicate(value)) counter.element++
    }

}
