/*
 * Holds the suspended state of the c call on owner: a connection, a block, an initialized flag and
 * the latest result. invokeSuspend stores the resumed result, sets the label's sign bit and
 * re-enters c with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.coroutines.d
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class RoomCoroutineContinuation(@JvmField public val owner: d, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    public var connection: Any? = null

    @JvmField
    public var block: Any? = null

    @JvmField
    public var initialized: Boolean = false

    @JvmField
    public var result: Any? = null

    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit on the label marks this entry as a resume, not a fresh call.
        this.label = label or Integer.MIN_VALUE
        return owner.c(null, null, this)
    }
}
