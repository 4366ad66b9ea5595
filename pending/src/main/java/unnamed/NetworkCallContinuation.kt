/*
 * Continuation that holds the state of a suspended call into `a`. Each resumption stores the
 * incoming result, sets the sign bit of label and re-enters `a` with a null first argument and
 * itself.
 */
package unnamed

import coil3.network.okhttp.internal.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import okio.Buffer

class NetworkCallContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var pending: Any? = null

    var source: Buffer? = null

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return a(null, this)
    }
}
