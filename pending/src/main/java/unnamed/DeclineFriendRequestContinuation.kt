/*
 * Keeps the suspended state of a ProfileRepositoryImpl.declineFriendRequest call. When the
 * coroutine resumes, invokeSuspend records the incoming result and calls declineFriendRequest
 * again with this same object, so that method can read result, resumeState and cachedValue from
 * its fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class DeclineFriendRequestContinuation(
   val repository: ProfileRepositoryImpl,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   var cachedValue: Any? = null
   var result: Result<Any?> = Result.success(null)
   var resumeState: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result;
      // high bit marks the call as a resumption
      resumeState = resumeState or Int.MIN_VALUE;
      return repository.declineFriendRequest(null, this)
   }
}
