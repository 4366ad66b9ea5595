/*
 * Runs one of several scroll moves on a LazyListState, chosen by the kind byte, as a suspending
 * block; the coroutine scope it receives is never used.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class LazyListScrollAction(
    private val state: LazyListState,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kind 0 jumps straight to index 2, whatever the current position.
            0 -> state.scrollToItem(2)
            // Kinds 1, 2 and 4 step one item from the first visible index; an
            // IllegalArgumentException from the call is swallowed, leaving the list where it was.
            1 -> try {
                state.animateScrollToItem(state.firstVisibleItemIndex + 1)
            } catch (_: IllegalArgumentException) {
            }
            2 -> try {
                state.animateScrollToItem(state.firstVisibleItemIndex - 1)
            } catch (_: IllegalArgumentException) {
            }
            3 -> state.scrollToItem(state.firstVisibleItemIndex + 1)
            4 -> try {
                state.scrollToItem(state.firstVisibleItemIndex - 1)
            } catch (_: IllegalArgumentException) {
            }
            else -> state.scroll(block = ScrollScopeBlock(2, null, 5))
        }
    }
}
