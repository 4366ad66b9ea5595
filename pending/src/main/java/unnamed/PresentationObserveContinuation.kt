/*
 * Resumes PresentationState.observe: it stores the resumed value, sets the sign bit of label, and
 * calls observe again with itself as the continuation.
 */
package unnamed

import androidx.media3.ui.compose.state.PresentationState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PresentationObserveContinuation(
    val state: PresentationState,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var savedState: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed result before observe is re-entered.
        this.result = result.getOrThrow()
        label = label or Integer.MIN_VALUE
        return state.observe(null, this)
    }
}
