/*
 * Suspended state of impl.deleteReaction; result keeps the awaited call's outcome and labelIndex
 * carries both the resume point and the resumption flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeleteReactionContinuation(val impl: LobbyDeleteReactionUseCaseImpl, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var labelIndex: kotlin.Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption for the owner's state machine.
        this.labelIndex = labelIndex or Int.MIN_VALUE
        // Re-enters deleteReaction with this object, which continues from its stored state.
        return impl.deleteReaction(0L, 0L, this)
    }
}
