/*
 * A no-argument callback that acts on a LazyListState inside the given coroutine scope, with its
 * action chosen by kind. Kinds 0 and 1 always launch a ListScrollTask and return Unit. Kind 2, and
 * every other kind, launches one only when the list can scroll backward or forward respectively,
 * and returns whether it did.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListScrollCallback(val scope: CoroutineScope, val state: LazyListState, val kind: Byte): () -> Any {
    /**
     * Same as the primary constructor with the scope and state arguments in the other order.
     */
    constructor(state: LazyListState, scope: CoroutineScope, kind: Byte) : this(scope, state, kind)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                scope.launch(block = ListScrollTask(state, null, 1))
                return Unit
            }
            1 -> {
                scope.launch(block = ListScrollTask(state, null, 2))
                return Unit
            }
            2 -> {
                // Kind 2 checks backward scrolling but launches task variant 4, while the else
                // branch checks forward scrolling and launches variant 3.
                return if (state.canScrollBackward) {
                    scope.launch(block = ListScrollTask(state, null, 4))
                    true
                } else {
                    false
                }
            }
            else -> {
                return if (state.canScrollForward) {
                    scope.launch(block = ListScrollTask(state, null, 3))
                    true
                } else {
                    false
                }
            }
        }
    }
}
