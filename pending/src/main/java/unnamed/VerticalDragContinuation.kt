/*
 * Holds the state of a suspended verticalDrag_jO51t88 call: on resume, ContinuationImpl calls
 * invokeSuspend, which records the result and calls that function again with this object.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.verticalDrag_jO51t88
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class VerticalDragContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * All fields are plain JVM fields, and the code here writes only result and label.
     */
    @JvmField var callback: Function1<*, *>? = null
    @JvmField var scope: AwaitPointerEventScope? = null
    @JvmField var orientation: Orientation? = null
    @JvmField var pointerScope: AwaitPointerEventScope? = null
    @JvmField var totalDragOffset: Ref.LongRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its other bits, then passes null and 0L for the
        // other arguments.
        label = label or Int.MIN_VALUE
        return verticalDrag_jO51t88(null, 0L, null, this)
    }
}
