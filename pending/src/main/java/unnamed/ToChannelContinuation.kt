/*
 * Keeps the suspended state of the kotlinx toChannel operation, which sends every element received
 * from one channel into a destination channel. The source channel, its iterator and the
 * destination live in fields between suspensions, alongside untyped object slots and int slots. On
 * resumption it stores the result, sets the sign bit of label and calls toChannel again. That call
 * passes a null receiver, a null destination and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.toChannel

class ToChannelContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var firstSavedObject: Any? = null
    var destination: SendChannel<*>? = null
    var secondSavedObject: Any? = null
    var channel: ReceiveChannel<*>? = null
    var thirdSavedObject: Any? = null
    var iterator: ChannelIterator<*>? = null
    var fourthSavedObject: Any? = null
    var fifthSavedObject: Any? = null
    var firstSavedInt = 0
    var secondSavedInt = 0
    var thirdSavedInt = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Giving the reference an explicit suspend function type allows the cast to a plain
        // three-argument function whose last argument is the continuation.
        val toChannelFunction: suspend (ReceiveChannel<Any?>, SendChannel<Any?>) -> SendChannel<Any?> =
            ReceiveChannel<Any?>::toChannel
        // Calls the suspending function with this continuation so it resumes from the saved state
        return (toChannelFunction as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
