/*
 * Moves a card's animated elevation toward a new dp target and runs as a coroutine body, ignoring
 * its scope argument. It does nothing when the animatable already targets that value. When
 * animation is off, it jumps straight to the target. Otherwise it animates and passes along the
 * interaction that the old target corresponds to.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.CardElevation
import androidx.compose.material3.internal.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ElevationAnimationLambda(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val target: Float,
    private val animate: Boolean,
    private val elevation: CardElevation,
    private val interaction: Interaction?,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // Compares targetValue, not the current value, so a call that repeats an in-flight target
        // does not restart the animation.
        if (animatable.targetValue != Dp(target)) {
            if (!animate) {
                animatable.snapTo(Dp(target))
            } else {
                // Derive the interaction the current elevation came from
                val newInteraction =
                    when (animatable.targetValue) {
                        elevation.b -> PressInteraction.Press(Offset.Zero)
                        elevation.d -> HoverInteraction.Enter()
                        elevation.c -> FocusInteraction.Focus()
                        elevation.e -> DragInteraction.Start()
                        else -> null
                    }
                animatable.animateElevation(
                    Dp(target),
                    newInteraction,
                    interaction,
                )
            }
        }
    }
}
