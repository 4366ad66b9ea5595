/*
 * Holds the paused state of FloatingAvatarViewHolder.animateBias, a value and a bias, and
 * re-enters that function on resume with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of FloatingAvatarViewHolder.animateBias; keeps its spilled locals and the label.
class AnimateBiasContinuation(
    val holder: FloatingAvatarViewHolder,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Any? = null
    var bias: Long = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Saves the outcome, sets the sign bit of label to mark a resume, then calls animateBias with
     * a null first argument and returns its result unchanged.
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return (holder::animateBias as (Any?, Any?) -> Any?).invoke(null, this@AnimateBiasContinuation)
    }
}
