/*
 * Reports whether the shared transition scope currently has a transition running.
 */
package unnamed

import androidx.compose.animation.SharedTransitionScope

class SharedTransitionActiveLambda(
    private val mode: Byte,
    private val scope: SharedTransitionScope,
) : Function0<Boolean> {
    override fun invoke(): Boolean = scope.isTransitionActive
}
