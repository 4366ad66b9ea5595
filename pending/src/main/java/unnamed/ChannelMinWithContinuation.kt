/*
 * Continuation for a minWith call over a receive channel. Its fields keep the comparator, the
 * channel, its iterator, the element held so far and two int slots between suspensions. On
 * resumption it records the result and marks the label before calling minWith with a null receiver
 * and comparator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.Comparator

class ChannelMinWithContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
	@JvmField
	var spilledReceiver: Any? = null
	@JvmField
	var comparator: Comparator<Any?>? = null
	@JvmField
	var channel: ReceiveChannel<Any?>? = null
	@JvmField
	var spilledState: Any? = null
	@JvmField
	var iterator: ChannelIterator<Any?>? = null
	@JvmField
	var minElement: Any? = null
	@JvmField
	var intSlot0: Int = 0
	@JvmField
	var intSlot1: Int = 0
	@JvmField
	var result: Any? = null
	@JvmField
	var label: Int = 0

	// Re-enters minWith with this continuation; the state is carried in the fields
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// ORing with Int.MIN_VALUE sets only the sign bit, so the lower bits of label keep the
		// step reached before suspension.
		label = label or Int.MIN_VALUE
		return ChannelsKt.minWith(null, null, this)
	}
}
