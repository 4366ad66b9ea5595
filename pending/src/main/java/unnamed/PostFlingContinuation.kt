/*
 * Continuation object for a suspended onPostFling call on connection. Its fields keep the saved
 * velocity, the latest result and the resume label between suspensions, and invokeSuspend stores
 * each incoming result before control returns to onPostFling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostFlingContinuation(
    val connection: NestedScrollConnection,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * Holds a Velocity in its packed Long form.
     */
    var savedVelocity: Long = 0L
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on label marks the call as a resumption.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters onPostFling with this continuation so it resumes its suspended state
        return (connection::onPostFling as Function3<Velocity, Velocity, Continuation<Any?>, Any?>)
            .invoke(Velocity.Zero, Velocity.Zero, this)
    }
}
