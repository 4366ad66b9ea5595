/*
 * Stores the suspended state of startTextInputSession. On resume it unwraps the result, rethrowing
 * a failure at once, sets the top bit of label and calls back into the interceptor holder.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation(
    val interceptorHolder: TextInputInterceptorHolder,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.getOrThrow()
        label = label or Integer.MIN_VALUE
        return interceptorHolder.startTextInputSession(null, null, this)
    }
}
