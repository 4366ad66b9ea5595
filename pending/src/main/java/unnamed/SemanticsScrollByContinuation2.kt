/*
 * Continuation frame for a suspending semantics scroll. It holds the scrolling logic and the
 * accumulated scroll across a suspension. On resume it stores the result, flags the label and
 * re-enters the scroll function with itself, so that the function continues from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`access$semanticsScrollBy-d-4ec7I`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

final class SemanticsScrollByContinuation2(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
	
	@JvmField
	var scrollingLogic: ScrollingLogic? = null
	
	@JvmField
	var accumulatedScroll: Ref.FloatRef? = null
	
	@JvmField
	var result: Any? = null
	
	@JvmField
	var label: Int = 0
	
	public override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		// The sign bit marks this frame as being resumed
		label = label or Int.MIN_VALUE
		return `access$semanticsScrollBy-d-4ec7I`(null, 0L, this)
	}
}
