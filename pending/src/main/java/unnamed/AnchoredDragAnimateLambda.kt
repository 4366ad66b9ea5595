/*
 * Animates an anchored draggable from its current offset to a target anchor's position, using the
 * state's animation spec and the given starting velocity.
 */
package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import kotlin.jvm.internal.Ref

internal class AnchoredDragAnimateLambda<T>(
    private val draggableState: AnchoredDraggableState<T>,
    private val initialVelocity: Float,
) : suspend (AnchoredDragScope, DraggableAnchors<T>, T) -> Unit {

    override suspend fun invoke(
        scope: AnchoredDragScope,
        anchors: DraggableAnchors<T>,
        target: T,
    ) {
        val targetOffset = anchors.positionOf(target)
        // A target with no position among the anchors yields NaN, and then nothing is animated.
        if (!targetOffset.isNaN()) {
            // The ref holds the start offset and is shared with the per-frame action; a NaN
            // current offset starts the animation from 0.
            val ref = Ref.FloatRef().apply {
                element = draggableState.offset
                    .let { if (it.isNaN()) 0f else it }
            }
            animate(
                ref.element, targetOffset, initialVelocity, draggableState.animationSpec(),
                AnimateRailOffsetAction(scope, ref, 0)
            )
        }
    }
}
