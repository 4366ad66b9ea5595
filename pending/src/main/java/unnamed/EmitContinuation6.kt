/*
 * Continuation frame for EmitterFlow.emit: when resumed it stores the result in input, sets the
 * sign bit of state and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation6(val receiver: EmitterFlow, completion: Continuation<Any?>?) :
	ContinuationImpl(completion) {
	var value: Any? = null
	var input: Result<Any?> = Result.success(null)
	var state: Int = 0

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		this.input = result
		this.state = state or Int.MIN_VALUE
		return receiver.emit(null, this)
	}
}
