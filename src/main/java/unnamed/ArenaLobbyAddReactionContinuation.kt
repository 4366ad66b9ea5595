/*
 * Keeps the suspended state of addReaction on ArenaLobbyAddReactionUseCaseImpl between suspension
 * points. One untyped saved value is held alongside the label and the result. On resumption,
 * invokeSuspend stores the result, flags the label and calls addReaction again on the same use
 * case, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ArenaLobbyAddReactionContinuation(
    val useCase: ArenaLobbyAddReactionUseCaseImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var savedValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // calls the suspend function directly with this continuation
        return (ArenaLobbyAddReactionUseCaseImpl::addReaction as (ArenaLobbyAddReactionUseCaseImpl, Long, Any?, Long, Continuation<Any?>) -> Any?)
            .invoke(useCase, 0L, null, 0L, this)
    }
}
