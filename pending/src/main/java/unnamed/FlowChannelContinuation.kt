/*
 * Frame for ChannelFlows.emitAll, which works with a flow collector, a receive channel and its
 * iterator. Across suspensions it keeps these, the current element and a done flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of ChannelFlows.emitAll; keeps the collector, channel, iterator and the label.
class FlowChannelContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collector: FlowCollector<Any?>? = null
    var channel: ReceiveChannel<Any?>? = null
    var iterator: ChannelIterator<Any?>? = null
    var value: Any? = null
    var done: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * On resume the frame goes back to emitAll with null, null and false in place of its
     * arguments, and the sign bit set on label marks it as resumed.
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return ChannelFlows.emitAll(null, null, false, this)
    }
}
