package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Forwards results to the delegate, which is also reported as the caller frame.
 */
class DelegatingContinuation3(
    private val delegate: WithContextUndispatchedContinuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame
        get() = delegate

    /**
     * Returning null adds no trace element of its own, so stack traces continue straight from the
     * delegate frame.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
}
