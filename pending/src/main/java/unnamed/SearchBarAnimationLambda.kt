/*
 * Suspending block that animates a search bar's state open or closed, chosen by mode: values 0 to
 * 3 expand it and any other value collapses it. invoke creates a fresh copy bound to the given
 * continuation and runs it. The started flag makes a later resume skip the animation call and
 * simply finish with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.material3.SearchBarState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

final class SearchBarAnimationLambda(
    // Captured values
    @JvmField val state: SearchBarState,
    continuation: Continuation<Any?>?,
    @JvmField val mode: Byte,
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SearchBarAnimationLambda(
            state,
            completion as Continuation<Any?>,
            mode
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Continuation<*>
        ) as SearchBarAnimationLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val started = this.started
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // The flag is set before the animation starts so that, if the animation suspends, the
            // resumed frame sees started as true and does not start the animation a second time.
            this.started = true
            // For example, mode 2 calls animateToExpanded and mode 5 calls animateToCollapsed.
            when (mode.toInt()) {
                0, 1, 2, 3 -> {
                    if (state::animateToExpanded.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                else -> {
                    if (state::animateToCollapsed.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
            }
        }
        return Unit
    }
}
