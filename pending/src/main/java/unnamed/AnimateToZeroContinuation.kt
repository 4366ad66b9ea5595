/*
 * Keeps a callback, an end action and a start value for UpdatableAnimationState.animateToZero
 * while it is paused, and calls that function again on resume with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.UpdatableAnimationState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of UpdatableAnimationState.animateToZero; keeps its spilled locals and the label.
class AnimateToZeroContinuation(
    val animationState: UpdatableAnimationState,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var callback: Function<*>? = null
    var onEnd: Function0<Unit>? = null
    var startValue: Float = 0f
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Null fills both leading parameters and this frame is passed as the continuation; a value or
     * a suspension marker goes straight back to the caller.
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return (animationState::animateToZero as (Any?, Any?, Any?) -> Any?).invoke(null, null, this)
    }
}
