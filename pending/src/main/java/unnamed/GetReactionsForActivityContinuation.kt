/*
 * Keeps the suspended state of a GetReactionsForActivityUseCaseImpl.getReactionsForActivity call.
 * Each resumption goes through invokeSuspend, which saves the incoming result and calls
 * getReactionsForActivity again with this object, so the method gets back the result and
 * resumeState stored here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class GetReactionsForActivityContinuation(
   val reactionsUseCase: GetReactionsForActivityUseCaseImpl,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   var result: Result<Any?> = Result.success(null)
   var resumeState: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result;
      // high bit marks the call as a resumption
      resumeState = resumeState or Int.MIN_VALUE;
      return reactionsUseCase.getReactionsForActivity(0L, 0L, this)
   }
}
