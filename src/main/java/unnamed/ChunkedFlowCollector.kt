/*
 * Packs emitted values into lists of chunkSize and emits each full list downstream; the partial
 * list sits in a shared ObjectRef.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ChunkedFlowCollector(
    private val buffer: Ref.ObjectRef<ArrayList<Any?>>,
    private val chunkSize: Int,
    private val downstream: FlowCollector<List<*>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val chunk = buffer.element ?: ArrayList<Any?>(chunkSize).also {
            buffer.element = it
        }

        chunk.add(value)

        if (chunk.size == chunkSize) {
            downstream.emit(chunk)

            // Clearing the reference makes the next emit allocate a new list, so an emitted chunk
            // is never appended to afterwards.
            buffer.element = null
        }
    }
}
