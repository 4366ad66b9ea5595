/*
 * Folds a flow into one value by feeding each emission and the running accumulator to operation.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

suspend fun <T, R> Flow<T>.foldFlow(initial: R, operation: suspend (accumulator: R, value: T) -> R): R {
    // The ObjectRef lets the collect lambda replace the accumulator. An empty flow returns
    // initial.
    return Ref.ObjectRef<R>().apply { element = initial }.let { accumulator ->
        collect { value -> accumulator.element = operation(accumulator.element, value) }
        accumulator.element
    }
}
