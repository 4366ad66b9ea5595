/*
 * Holds the resume state of a suspending acceptFriendRequest call on ProfileRepositoryImpl; on
 * each resumption it saves the incoming result, sets the sign bit of label and calls that method
 * again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AcceptFriendRequestContinuation(
	val repository: ProfileRepositoryImpl,
	continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

	var previousResult: Any? = null
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Flags the resumption for the suspending callee.
		this.label = label or Integer.MIN_VALUE
		return repository.acceptFriendRequest(null, this)
	}

}
