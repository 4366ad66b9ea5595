@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [PageEventCollector.emit]; [label] tracks where to resume the coroutine.
 */
class EmitContinuation7(
    @JvmField val owner: PageEventCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var value: Any? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result value, as the resumed emit reads it
        this.result = result.value
        // Sets the sign bit on each resume while the lower bits keep the resume point; emit is
        // then re-entered with this continuation.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
