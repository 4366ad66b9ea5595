/*
 * Resumes the suspending extension ReceiveChannel.last. Every invokeSuspend call saves the Result,
 * flags the state and re-enters last with this continuation and no channel receiver. The fields
 * are public vars that start as null or 0 and stay available to last across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

class ChannelLastContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedValue: Any? = null
    var channel: ReceiveChannel<*>? = null
    var element: Any? = null
    var channelIterator: ChannelIterator<Any?>? = null
    var lastValue: Any? = null
    var indexA = 0
    var indexB = 0
    var result: Any? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // this.result is required because the parameter has the same name. The field keeps the
        // Result wrapper unopened.
        this.result = result
        // mark the call as a resumption
        continuationState = continuationState or Int.MIN_VALUE
        // the state lives in this continuation, so no receiver is passed
        val last = ReceiveChannel<Any?>::last as (ReceiveChannel<Any?>?, Continuation<Any?>) -> Any?
        return last(null, this)
    }
}
