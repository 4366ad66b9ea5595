/*
 * Frame for PagerState.e that saves a pager state, a mutate priority and a block between
 * suspensions, and calls e again when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of PagerState.e; keeps the spilled state, priority, block and the label.
class ScrollContinuation(
    val pagerState: PagerState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var target: PagerState? = null
    var priority: MutatePriority? = null
    var block: Function2<*, *, *>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        // The pager comes first, null fills the next two parameters, and this frame is passed as
        // the continuation.
        return PagerState.e(pagerState, null, null, this)
    }
}
