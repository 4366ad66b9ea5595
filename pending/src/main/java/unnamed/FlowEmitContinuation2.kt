/*
 * Emits null into the wrapped collector and returns the result of that emit.
 */
package unnamed

internal class FlowEmitContinuation2(private val flow: JobReplacingCollector) {
    suspend operator fun invoke(): Unit? {
        return flow.emit(null)
    }
}
