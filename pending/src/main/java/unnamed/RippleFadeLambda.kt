/*
 * Runs a ripple animation and, however it ends, removes the press from the node's E and requests a
 * redraw.
 */
package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.CommonRippleNode
import androidx.compose.material.ripple.RippleAnimation
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.CoroutineScope

class RippleFadeLambda(
    val animation: RippleAnimation,
    val rippleNode: CommonRippleNode,
    val press: PressInteraction.Press,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The finally block also runs on cancellation or an exception, so the press entry is
        // always cleared.
        try {
            this.animation.animate()
        } finally {
            this.rippleNode.E.remove(press)
            this.rippleNode.invalidateDraw()
        }
    }
}
