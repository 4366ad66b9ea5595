/*
 * Saves the suspended state of a FlowKt.stateIn call: four spill slots and label persist across
 * suspension, and invokeSuspend stores the raw Result, sets label's sign bit and re-enters stateIn
 * with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowKt

class StateInContinuation(completion: Continuation<Any?>?): ContinuationImpl(completion) {
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return FlowKt.stateIn(null, null, this)
    }
}
