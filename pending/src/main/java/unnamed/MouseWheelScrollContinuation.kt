/*
 * Keeps the locals of a suspended wait for the next mouse-wheel scroll delta in fields, so
 * invokeSuspend can resume it with the same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.ScrollingLogic

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state for waiting on the next mouse-wheel scroll delta. */
class MouseWheelScrollContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var mouseWheelLogic: MouseWheelScrollingLogic? = null
    var pendingDeltaRef: Ref.ObjectRef<Any>? = null
    var accumulatedDeltaRef: Ref.FloatRef? = null
    var scrollingLogic: ScrollingLogic? = null
    var flingJobRef: Ref.ObjectRef<Any>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        label = label or Integer.MIN_VALUE
        // Re-enters the wait with null and zero arguments plus this continuation, and returns
        // whatever that call returns.
        return MouseWheelScrollingLogic.`_access$dispatchMouseWheelScroll$waitNextScrollDelta`(null, null, null, null, null, 0L, this)
    }
}
