/*
 * Holds the suspended state of awaitPointerSlopOrCancellation_6ksA65w between pointer events so
 * that it can resume where it stopped. Its fields keep the scope, callback, pointer reference,
 * slop detector, current change and slop value across each suspension, and label records which
 * suspension point to continue from.
 */
package unnamed

import androidx.compose.foundation.gestures.TouchSlopDetector
import androidx.compose.foundation.gestures.awaitPointerSlopOrCancellation_6ksA65w
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class AwaitPointerSlopContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField var scope: AwaitPointerEventScope? = null
    @JvmField var onPointerSlopReached: Function2<*, *, *>? = null
    @JvmField var pointer: Ref.LongRef? = null
    @JvmField var touchSlopDetector: TouchSlopDetector? = null
    @JvmField var dragEvent: PointerInputChange? = null
    @JvmField var touchSlop: Float = 0f
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    /**
     * Called on resumption: it stores the outcome, then re-enters the function, which reads its
     * state from this object rather than from the arguments.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so the function restores its state from here
        label = label or Int.MIN_VALUE
        return awaitPointerSlopOrCancellation_6ksA65w(null, 0L, 0, null, 0L, null, this)
    }
}
