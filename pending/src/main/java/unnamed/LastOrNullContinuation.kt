/*
 * Resumes a suspended FlowKt.lastOrNull call. invokeSuspend keeps the resumed value in result,
 * sets the top bit of label and re-enters lastOrNull with this object, which also holds savedState
 * and lastRef between suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowKt

class LastOrNullContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var savedState: Any? = null

    @JvmField
    var lastRef: Ref.ObjectRef<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FlowKt.lastOrNull(null, this)
    }
}
