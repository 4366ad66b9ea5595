/*
 * Keeps only the most recent emitted value by overwriting the shared reference on each emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class LatestValueCollector<T>(
    val resultRef: Ref.ObjectRef<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        resultRef.element = value
    }
}
