/*
 * Holds the suspended state of a broadcast channel send: resuming stores the outcome in result and
 * re-enters impl.send with this object, so send carries on from the step saved in label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BroadcastChannelImpl

class BroadcastChannelSendContinuation(
    val impl: BroadcastChannelImpl<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {

    var result: Any? = null
    var label: Int = 0
    var sendElement: Any? = null
    var receiver: Any? =
        null
    var iterator: Iterator<*>? = null
    var channelValue: Any? =
        null
    var lastElement: Any? =
        null
    var closeCause: Any? =
        null
    var counter: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption of the same state object.
        this.label = this.label or Int.MIN_VALUE
        return this.impl.send(null, this)
    }


}
