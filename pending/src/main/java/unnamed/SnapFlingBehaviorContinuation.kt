/*
 * Keeps the suspended state of a call to SnapFlingBehavior.a. invokeSuspend stores the resumed
 * result and calls that method again with this object, so the result, resumeState and
 * decayCallback fields it holds stay available to the method between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public final class SnapFlingBehaviorContinuation(
   val behavior: SnapFlingBehavior,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   var decayCallback: Function1<*, *>? = null
   var result: Result<Any?> = Result.success(null)
   var resumeState: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result;
      // high bit marks the call as a resumption
      resumeState = resumeState or Int.MIN_VALUE;
      return behavior.a(null, 0.0F, null, this)
   }
}
