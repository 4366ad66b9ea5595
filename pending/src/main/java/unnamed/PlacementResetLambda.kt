/*
 * Suspending block that snaps an item's placement animation back to the zero offset and then
 * clears its placement state. invoke builds a fresh instance bound to the given continuation and
 * runs it. The started flag records that the snap has already been launched, so a resume after
 * suspension skips straight to the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.unit.IntOffset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

final class PlacementResetLambda(
    // Captured values
    @JvmField val itemAnimation: LazyLayoutItemAnimation,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PlacementResetLambda(
            itemAnimation,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Continuation<*>
        ) as PlacementResetLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val started = this.started
        val animation = itemAnimation
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val animatable = animation.p
            this.started = true
            // If snapTo suspends, the suspension marker is returned and the frame resumes later
            // with started already true, which is why the flag is set before this call.
            if (animatable::snapTo.startCoroutineUninterceptedOrReturn(IntOffset.Zero, this) === suspended) {
                return suspended
            }
        }
        // Reached only after the snap has finished, so the delta and in-progress flag are cleared
        // once the offset is already zero.
        animation.placementDelta = IntOffset.Zero
        animation.isPlacementAnimationInProgress = false
        return Unit
    }
}
