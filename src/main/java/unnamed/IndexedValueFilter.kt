package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a flow of those and only those elements from the original flow that have Int index greater than the index of the latest element that was emitted by the resulting flow.
 */
internal fun <T : Any> Flow<IndexedValue<T>>.latest(): Flow<T> = flow {
    // Starting at -1 lets any non-negative first index through; equal or lower indices are
    // dropped.
    var lastIndex = -1
    collect { (index, value) ->
            if (index > lastIndex) {
            emit(value)
            lastIndex = index
            }
        }
}
