/*
 * Continuation frame for PlaybackSpeedState.observe: on resume it records the outcome, flags label
 * and calls observe again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.media3.ui.compose.state.PlaybackSpeedState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlaybackSpeedObserveContinuation(val state: PlaybackSpeedState, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label as they
        // were.
        this.label = label or Int.MIN_VALUE
        // Resumes observe with this object as its continuation.
        return (state::observe as (Continuation<Any?>) -> Any?)(this)
    }
}
