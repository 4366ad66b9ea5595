/*
 * Holds the suspended frame of a BitmapFactoryDecoder decode call, with mutex keeping its
 * Semaphore across suspension. On resume it stores the result, sets label's sign bit and calls
 * decode again with itself, which marks the call as a resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import coil3.decode.BitmapFactoryDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Semaphore

class DecodeContinuation(
    val decoder: BitmapFactoryDecoder,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var mutex: Semaphore? = null
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        // Re-enters decode with this continuation as its frame
        val decode: suspend () -> Any? = decoder::decode
        return decode.startCoroutineUninterceptedOrReturn(this)
    }
}
