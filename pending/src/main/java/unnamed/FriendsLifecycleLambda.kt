/*
 * Suspending lambda that ties work to the friends fragment's view lifecycle. Through
 * repeatOnLifecycle, it starts ArenaWaitingLaunchAction, created with kind 21, each time that
 * lifecycle reaches STARTED. The block is cancelled when the lifecycle drops below STARTED. The
 * call itself suspends until that lifecycle is destroyed. The started flag separates the launching
 * pass from the resume pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.legacy.ui.screens.friends.FriendsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

public class FriendsLifecycleLambda(public val fragment: FriendsFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // True once repeatOnLifecycle has been started, so a resume just completes
    @JvmField
    public var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FriendsLifecycleLambda(fragment, completion as Continuation<Any?>)
    }

    /**
     * A fresh instance is created per call, so the started flag always begins false.
     */
    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FriendsLifecycleLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // The view lifecycle is used, not the fragment's own, so the block stops when the view
            // is torn down.
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            val block = ArenaWaitingLaunchAction(fragment, null, 21) as suspend CoroutineScope.() -> Unit
            // The flag is set before the call so that a resume after suspension skips straight to
            // completion.
            started = true
            val call: suspend () -> Any? = { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
            if (call.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
