/*
 * Holds the state of one FlowCollector2.emit call while it is suspended: the job, the value and
 * the latest result. invokeSuspend records the resumed result, marks the label and re-enters emit
 * with this continuation so the call can pick up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job

public class EmitContinuation5(@JvmField public val flow: FlowCollector2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    public var job: Job? = null

    @JvmField
    public var `value`: Any? = null

    @JvmField
    public var `result`: Any? = null

    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(`result`: Result<Any?>): Any? {
        this.`result` = `result`.value
        // The sign bit is set on the label to mark this call as a resume, not a fresh call to
        // emit.
        this.label = label or Integer.MIN_VALUE
        return flow.emit(null, this)
    }
}
