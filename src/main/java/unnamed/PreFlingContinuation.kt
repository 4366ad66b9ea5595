/*
 * Asks the outer nested-scroll connection how much of a zero fling velocity it consumes before the
 * fling, and returns that amount.
 */
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity

internal class PreFlingContinuation(private val outer: NestedScrollConnection) {
    suspend operator fun invoke(): Velocity {
        val velocity = outer.onPreFling(Velocity.Zero)
        return velocity
    }
}
