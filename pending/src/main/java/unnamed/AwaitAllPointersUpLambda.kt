/*
 * Wraps one pointer-input step as a suspending function of an AwaitPointerEventScope; invoking it
 * suspends until all pointers in that scope are up.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation

class AwaitAllPointersUpLambda(
    arity: Int,
    completion: Continuation<*>?
) : suspend (AwaitPointerEventScope) -> Unit {

    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        scope.awaitAllPointersUp()
    }
}
