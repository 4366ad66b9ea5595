/*
 * A hand-built continuation for LazyListState.scroll. Its fields hold the priority, block, result
 * and flags that scroll keeps across a suspension, and each resume re-enters scroll with this
 * object instead of starting a new call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LazyListScrollContinuation(val state: LazyListState, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var priority: MutatePriority? = null
    var block: Function2<*, *, *>? = null
    var result: Result<Any?> = Result.success(null)
    var resultFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells scroll that it is resuming with this continuation's saved state
        resultFlags = resultFlags or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val scroll = LazyListState::scroll as Function4<LazyListState, MutatePriority?, Any?, Continuation<Any?>, Any?>
        return scroll.invoke(state, null, null, this)
    }
}
