/*
 * Continuation object for a suspended animateWithTarget call. It keeps two floats, an animation
 * state and a float reference across the suspension, and invokeSuspend stores each incoming result
 * and flags the label before control returns to animateWithTarget.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SnapFlingContinuation2(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var firstFloat: Float = 0.0f
    var secondFloat: Float = 0.0f
    var animationState: AnimationState<*, *>? = null
    var floatRef: Ref.FloatRef? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label tells the entered call that it is resuming rather than
        // starting.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters animateWithTarget with this continuation so it resumes its suspended state
        return (::animateWithTarget as Function7<Any?, Float, Float, Any?, Any?, Any?, Continuation<Any?>, Any?>)
            .invoke(null, 0.0f, 0.0f, null, null, null, this)
    }
}
