package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Passes values on until the count reaches the limit, then hands the value to [emitAbort]. */
class TakeFlowCollector<T>( val count:  Ref.IntRef,  val limit: Int, val downstream: kotlinx.coroutines.flow.FlowCollector<T>, val marker: Any?) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Pre-increment means that with limit 3, the first two values pass and the third goes to
        // emitAbort.
        if (++count.element < limit) {
            downstream.emit(value)
        } else {
            emitAbort(downstream, value, marker)
        }
    }

}
