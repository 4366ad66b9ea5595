/*
 * Keeps the suspended state of a semantics scrollBy call, with offsetRef holding the shared offset
 * between suspensions.
 */
package unnamed

import androidx.compose.foundation.gestures.Scrollable2DKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SemanticsScrollByContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var offsetRef: Ref.LongRef? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    /**
     * Marks the label with its sign bit and re-enters semanticsScrollBy, which resumes from this
     * saved frame.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return Scrollable2DKt.`_access$semanticsScrollBy_d_4ec7I`(null, 0L, this)
    }
}
