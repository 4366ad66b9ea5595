/*
 * Yields, in source order, all items of iterator(transform(index, element)), where index counts
 * elements from 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.sequences.SequenceScope

public suspend fun <SOURCE, INTERMEDIATE, TARGET> SequenceScope<TARGET>.indexedFlatMap(
    source: Sequence<SOURCE>,
    transform: (Int, SOURCE) -> INTERMEDIATE,
    iterator: (INTERMEDIATE) -> Iterator<TARGET>
) {
    var index = 0
    for (element in source) {
        // This throws once the index wraps negative after Int.MAX_VALUE elements.
        checkIndexOverflow(index)
        yieldAll(iterator(transform(index, element)))
        index += 1
    }
}
