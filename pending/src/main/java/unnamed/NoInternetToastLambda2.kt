/*
 * Shows the no-internet toast for a LiveSessionWaitingRoomFragment as a two-argument suspend
 * lambda. create makes a fresh copy bound to the same fragment and completion, and invoke builds
 * one and runs it at once. invokeSuspend rethrows a failed result, then shows the toast using the
 * fragment's context and lifecycle; it never suspends.
 */
package unnamed

import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class NoInternetToastLambda2(
    @JvmField val fragment: LiveSessionWaitingRoomFragment,
    continuation: Continuation<Any?>?
) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return NoInternetToastLambda2(fragment, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as NoInternetToastLambda2)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        CoroutineMarkers.getCOROUTINE_SUSPENDED()
        obj.throwOnFailure()
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        val context = fragment.requireContext()
        SevenToast.newInstance(context, fragment.lifecycle)
            .showNoInternetConnectionToast()
        return Unit
    }
}
