/*
 * Launches a DragStateActionLambda run for the state and offset in the given scope without waiting
 * for it to finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeableSettleLambda(
    private val variant: Byte,
    private val state: Any,
) {
    suspend fun invoke(scope: CoroutineScope, offset: Float) {
        scope.launch { DragStateActionLambda(state, offset, null, variant).run() }
    }
}
