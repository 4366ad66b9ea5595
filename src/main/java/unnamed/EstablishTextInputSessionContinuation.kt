/*
 * Continuation for establishTextInputSession. invokeSuspend saves the resumed result, sets the top
 * bit of label, and calls the function again through a cast reference, passing null for both
 * receiver and argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.establishTextInputSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EstablishTextInputSessionContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the lower bits that hold the resume point.
        label = label or 0x80000000.toInt()
        // Re-enters the suspended function with this continuation so it resumes where it stopped.
        return (PlatformTextInputModifierNode::establishTextInputSession as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
