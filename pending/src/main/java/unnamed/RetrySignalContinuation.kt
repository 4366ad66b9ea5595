/*
 * Continuation for a suspended wait on a Lottie retry signal. Each resumption stores the incoming
 * result, sets the sign bit of label and calls awaitRetry again with itself.
 */
package unnamed

import com.airbnb.lottie.compose.LottieRetrySignal
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetrySignalContinuation(
    private val signal: LottieRetrySignal,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var current: LottieRetrySignal? = null

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return signal.awaitRetry(this)
    }
}
