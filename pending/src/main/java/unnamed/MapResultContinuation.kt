/*
 * Continuation frame for MapResolver.resolve: resuming stores the result in input, sets the sign
 * bit of state, and calls resolve with null arguments and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapResultContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
	var output: Any? = null
	var cache: Map<*, *>? = null
	var key: Any? = null
	var input: Result<Any?> = Result.success(null)
	var state: Int = 0

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		this.input = result
		this.state = state or Int.MIN_VALUE
		return MapResolver.resolve(null, null, null, this)
	}
}
