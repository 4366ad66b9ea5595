/*
 * Resumes a suspended call to NetworkRequest.toRequest: it stores the value it was resumed with,
 * sets the sign bit of label, and calls toRequest again with itself as the continuation, with a
 * null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import coil3.network.NetworkRequest
import coil3.network.okhttp.internal.toRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NetworkRequestContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended call.
        label = label or Int.MIN_VALUE
        return (NetworkRequest::toRequest as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
