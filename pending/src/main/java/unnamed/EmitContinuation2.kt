@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * This holds the suspended state of owner.emit. Resuming calls emit again with a null value, and
 * the function continues from the fields stored here.
 */
class EmitContinuation2(
    val owner: ChannelSendCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var value: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the suspend function resumes from the stored label.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
