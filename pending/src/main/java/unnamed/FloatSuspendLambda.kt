/*
 * Wraps a suspend block that takes a Float as a suspend lambda of (CoroutineScope, Float). invoke
 * builds a fresh instance bound to the caller's continuation, stores the float, and starts it with
 * a success result. On first entry, invokeSuspend runs the block once with that float. On a later
 * resume it only rethrows a failed result and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FloatSuspendLambda(val block: Function2<Float, Continuation<Any?>, Any?>, param: Continuation<Any?>?) :
    SuspendLambda(3, param), Function3<CoroutineScope, Float, Continuation<Any?>, Any?> {

    /**
     * Float handed to block; set by invoke on the new instance before the first invokeSuspend.
     */
    var value = 0f
    var started = false

    override fun invokeSuspend(result: Result<Any?>): Any? {

        val coroutineSuspended = COROUTINE_SUSPENDED
        if (this.started) {
            if (!started) {
                MultiCallbackAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val block = this.block
            val acceleration = this.value
            // Set before calling block so that resuming this same instance takes the resume branch
            // and does not run block a second time.
            this.started = true
            if (block.invoke(acceleration, this) === coroutineSuspended) {

                return coroutineSuspended
            }
        }
        return Unit
    }

    override fun invoke(scope: CoroutineScope, acceleration: Float, continuation: Continuation<Any?>): Any? {
        val suspendLambda = FloatSuspendLambda(block, continuation)
        suspendLambda.value = acceleration
        return suspendLambda.invokeSuspend(Result.success(Unit))
    }
}
