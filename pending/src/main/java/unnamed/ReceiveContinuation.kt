/*
 * Keeps the state of a suspended BufferedChannel.receiveCatching call: spill fields hold saved
 * locals, and invokeSuspend stores the unwrapped result, flags label's sign bit and re-enters
 * receiveCatching.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult

class ReceiveContinuation(
    val channel: BufferedChannel<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    var spill4: Any? = null
    var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed resumption here instead of storing it.
        this.result = result.getOrThrow()
        this.label = this.label or Int.MIN_VALUE
        val result2 = channel.receiveCatching(this)
        // The suspension marker goes up unchanged; any other value is wrapped as a ChannelResult.
        if (result2 === COROUTINE_SUSPENDED) {
            return result2
        }
        return ChannelResult(result2)
    }
}
