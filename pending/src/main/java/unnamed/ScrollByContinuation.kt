/*
 * Continuation frame for a suspending scrollBy call. It stores the float reference, the last
 * result and the step label, then resumes scrollBy by passing itself back in, so the call
 * continues from the saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ScrollByContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var floatRef: Ref.FloatRef? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result.value
        // Setting the sign bit marks this call as a resume. The lower bits keep the step number.
        this.label = this.label or Integer.MIN_VALUE

        // Re-enters scrollBy, which reads its saved state from this continuation
        return (ScrollableState::scrollBy as (ScrollableState?, Float, Continuation<Any?>) -> Any?)(
            null,
            0.0f,
            this,
        )
    }
}
