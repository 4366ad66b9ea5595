/*
 * Continuation used when owner.emit suspends: on resumption it stores the result, sets the sign
 * bit of label, and calls owner.emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class GridEmitContinuation(
    private val owner: ChannelSendCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
