/*
 * Holds the resume state of a suspending getReactionsForActivityComment call; each resumption
 * saves the incoming result, sets the sign bit of label and calls the method again with zero ids
 * and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetReactionsContinuation(
	val repository: GetReactionsForActivityCommentUseCaseImpl,
	continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Flags the resumption for the suspending callee.
		this.label = label or Integer.MIN_VALUE
		return repository.getReactionsForActivityComment(0L, 0L, 0L, this)
	}

}
