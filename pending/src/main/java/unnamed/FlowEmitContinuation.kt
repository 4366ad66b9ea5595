/*
 * Frame for ChannelSendCollector.emit that keeps the value being emitted across a suspension and
 * re-enters emit on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of ChannelSendCollector.emit; keeps the spilled value and the label.
class FlowEmitContinuation(
    val collector: ChannelSendCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var value: Any? = null
    var result: Result<Any?> = Result.success(null)
    /**
     * Serves as the label: its sign bit is set on each resume before emit is called.
     */
    var state: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        state = state or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
