/*
 * Holds the locals of a suspended lastIndexOf over a channel (iterator, current element, counters
 * and IntRef holders) between suspensions. On resumption invokeSuspend stores the result, sets the
 * top bit of labelBits and re-enters lastIndexOf with this object as its continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.lastIndexOf

class ChannelLastIndexContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var sourceHolder: Any? = null

    var index: kotlin.Int = 0

    var valueHolder: Any? = null

    var indexRef: kotlin.jvm.internal.Ref.IntRef? = null

    var elementHolder: Any? = null

    var channel: kotlinx.coroutines.channels.ReceiveChannel<*>? = null

    var currentElement: Any? = null

    var channelIterator: kotlinx.coroutines.channels.ChannelIterator<*>? = null

    var lastIndex: kotlin.Int = 0

    var count: kotlin.Int = 0

    var resultHolder: Any? = null

    var labelBits: kotlin.Int = 0

    var lastIndexRef: kotlin.jvm.internal.Ref.IntRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultHolder = result
        labelBits = labelBits or Int.MIN_VALUE
        return lastIndexOf(null, null, this)
    }
}
