/*
 * Keeps the state of a suspended emit call; on resume it stores the result, sets the top bit of
 * stateLabel and calls collector.emit again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation3(
    private val collector: ChannelFlowEmitter,
    uCont: Continuation<Any?>?,
) : ContinuationImpl(uCont) {
    var value: Any? = null
    var result: Any? = null
    var stateLabel = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateLabel = stateLabel or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
