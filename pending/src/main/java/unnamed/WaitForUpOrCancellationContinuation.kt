/*
 * Acts as the resumable state for a waitForUpOrCancellation call. When it is resumed, it stores
 * the result, flags the label and calls the suspend function again with itself as the
 * continuation, so the call carries on from its saved point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WaitForUpOrCancellationContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    // Receiver and argument of waitForUpOrCancellation, saved across suspension
    lateinit var scope: AwaitPointerEventScope
    lateinit var pass: PointerEventPass
    var result: Result<Any?> = Result.success(null)
    /**
     * label records the resume point. invokeSuspend sets its sign bit, which tells the function
     * this is a resumption rather than a fresh call.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters the suspend function with this continuation; it reads its state back from the fields above
        val waitForUp: suspend AwaitPointerEventScope.(PointerEventPass) -> PointerInputChange? =
            AwaitPointerEventScope::waitForUpOrCancellation
        // The cast to a plain three-argument function lets this continuation be passed directly.
        // The result is either the final PointerInputChange or the suspension marker.
        return (waitForUp as (AwaitPointerEventScope?, PointerEventPass?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
