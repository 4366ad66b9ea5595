/*
 * Stores each emitted value in a shared reference, so only the latest one remains.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector<T>(
    val latest: Ref.ObjectRef<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        latest.element = value
    }
}
