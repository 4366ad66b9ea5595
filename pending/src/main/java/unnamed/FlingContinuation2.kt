/*
 * Resumes a suspended call on gestureOwner: invokeSuspend saves the incoming result, flags label,
 * then calls k again with 0.0f and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.gestures.d
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FlingContinuation2(val gestureOwner: d, completion: ContinuationImpl?) : ContinuationImpl(completion) {
     var floatRef: Ref.FloatRef? = null
     var result: Result<Any?> = Result.success(null)
     var label: Int = 0

     override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets the top bit while keeping the existing lower label bits.
        label = label or 0x80000000.toInt()
        return gestureOwner.k(0.0f, this)
    }
}
