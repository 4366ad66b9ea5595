/*
 * Suspension state for ReceiveChannel.receiveOrNull: on resume it unwraps the result, which throws
 * if the result carries a failure, sets the resumed flag and calls the receiveOrNull
 * implementation again with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel

internal class ReceiveOrNullContinuation(
    val channel: ReceiveChannel<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var stateBits: Int = 0

  var result: Any? = null

  var pending: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.getOrThrow()
    // The sign bit marks the call as a resumption.
    this.stateBits =
            this.stateBits or Int.MIN_VALUE
    return ReceiveChannel.`receiveOrNull$suspendImpl`(channel, this)
  }
}
