/*
 * Keeps the suspended state of a GetArenaDetailsUseCaseImpl.getArena call. On resumption,
 * invokeSuspend stores the delivered result and re-enters getArena with this object, which hands
 * the method back its saved result and resumeState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class GetArenaDetailsContinuation(
   val useCase: GetArenaDetailsUseCaseImpl,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   var result: Result<Any?> = Result.success(null)
   var resumeState: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result;
      // high bit marks the call as a resumption
      resumeState = resumeState or Int.MIN_VALUE;
      return useCase.getArena(0L, 0L, this)
   }
}
