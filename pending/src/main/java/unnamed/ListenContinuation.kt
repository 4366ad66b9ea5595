/*
 * Resume point for a suspended listen call: on resume it stores the result, sets the top bit of
 * labelState and re-enters listen with itself as the continuation.
 */
package unnamed

import androidx.media3.common.listen
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ListenContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    private var savedSource: Any? = null
    private var savedTarget: Any? = null
    private var result: Any? = null
    private var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.labelState = this.labelState or Integer.MIN_VALUE
        return listen(null, null, this)
    }
}
