/*
 * Holds the suspended state of a call to awaitPrimaryFirstDown on a pointer event scope, so that
 * call can continue when it is resumed. On each resumption, invokeSuspend stores the incoming
 * result, flags the label and re-enters the function with this object as its continuation, while
 * the scope, pass and first-down fields keep their values between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.awaitPrimaryFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class AwaitPrimaryDownContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var label: Int = 0
    var scope: AwaitPointerEventScope? = null
    var pass: PointerEventPass? = null
    var isFirstDown: Boolean = false
    /**
     * Result of the latest resumption, overwritten by every invokeSuspend call before the function
     * is re-entered.
     */
    var result: Result<Any?> = Result.success(null)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // calls the suspend function directly with this continuation
        return (AwaitPointerEventScope::awaitPrimaryFirstDown as (AwaitPointerEventScope?, Boolean, PointerEventPass?, Continuation<Any?>) -> Any?)
            .invoke(null, false, null, this)
    }
}
