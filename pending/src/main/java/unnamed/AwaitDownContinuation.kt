/*
 * Lets awaitDown pause for pointer input and carry on later, keeping the pointer event scope while
 * it waits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.text.selection.awaitDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of awaitDown; keeps its spilled scope, the resume result and the label.
class AwaitDownContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var scope: AwaitPointerEventScope? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        // The unbound extension reference takes its receiver first, so null goes in the receiver
        // slot. This frame, which holds the saved scope, goes in the continuation slot.
        return (AwaitPointerEventScope::awaitDown as (Any?, Any?) -> Any?).invoke(null, this)
    }
}
