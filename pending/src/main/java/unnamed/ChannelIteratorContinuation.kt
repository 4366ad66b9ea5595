/*
 * Continuation that holds the iterator, a cache slot, the latest resume result and a label.
 * Resuming it stores the result and calls ChannelIterator.next again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator

class ChannelIteratorContinuation(
	@JvmField val iterator: ChannelIterator<Any?>,
	continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
	@JvmField
	var iteratorCache: ChannelIterator<Any?>? = null
	@JvmField
	var result: Any? = null
	@JvmField
	var label: Int = 0

	// Re-enters the iterator's suspending next() with this continuation
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// ORing with Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
		// they were.
		label = label or Int.MIN_VALUE
		return ChannelIterator.next(iterator, this)
	}
}
