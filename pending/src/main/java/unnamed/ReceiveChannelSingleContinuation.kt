/*
 * Saves a suspended single() call on a receive channel; the L$ and I$ fields hold its object and
 * int locals across suspension, and on resume the outcome goes to result before single() is
 * re-entered with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.single

class ReceiveChannelSingleContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: ReceiveChannel<*>? = null

    var `L$2`: Any? = null

    var `L$3`: Any? = null

    var `L$4`: Any? = null

    var `I$0`: Int = 0

    var `I$1`: Int = 0

    var result: Any? = null

    var label: Int = 0

    // Re-enters single() so that it resumes its own state machine
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        // The sign bit tells single() that this is a resumption, not a fresh call.
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (ReceiveChannel<Any?>::single as (ReceiveChannel<Any?>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
