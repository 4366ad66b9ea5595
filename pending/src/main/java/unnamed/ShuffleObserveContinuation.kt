/*
 * Suppressing visibility checks lets this class extend the library-internal ContinuationImpl and
 * read Result.value, so it can resume ShuffleButtonState.observe by hand, storing each resumed
 * value before re-entering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.media3.ui.compose.state.ShuffleButtonState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShuffleObserveContinuation(
    val state: ShuffleButtonState,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit keeps the low bits, so a label of 0 becomes Int.MIN_VALUE and 1
        // becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Resumes the suspending observe() by passing this continuation explicitly.
        @Suppress("UNCHECKED_CAST")
        val observe = ShuffleButtonState::observe as (ShuffleButtonState, Continuation<Any?>) -> Any?
        return observe(state, this)
    }
}
