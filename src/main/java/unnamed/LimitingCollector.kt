package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * FlowCollector that skips the first [limit] emissions and forwards every
 * later one to the downstream [delegate].
 *
 * @param counter shared count of the emissions skipped so far.
 * @param limit number of emissions to skip.
 * @param delegate downstream collector receiving the emissions after the skipped ones.
 */
internal class LimitingCollector<T>(
    private val counter: Ref.IntRef,
    private val limit: Int,
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The counter is shared through IntRef, so skips are counted across all holders of it; a
        // limit of zero or less forwards everything.
        if (counter.element < limit) {
            counter.element += 1
            return
        }
        delegate.emit(value)
    }
}
