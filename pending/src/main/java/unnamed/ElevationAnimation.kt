/*
 * Moves a button's animated elevation to a new target, animating only when the button is enabled.
 * It infers the interaction that produced the current target by matching the animatable's target
 * value against the pressed, hovered and focused elevations. It then hands that and the new
 * interaction to the material3 animateElevation extension, which picks the transition between
 * them.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.internal.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

suspend fun animateElevation(
    animatedElevation: Animatable<Dp, AnimationVector1D>,
    target: Dp,
    enabled: Boolean,
    elevation: ButtonElevation,
    interaction: Interaction
) {
    // Branches are tried in order, so if the pressed and hovered elevations are equal, a current
    // target of that value is read as a Press.
    val lastInteraction =
        when (animatedElevation.targetValue) {
            elevation.pressedElevation -> PressInteraction.Press(Offset.Zero)
            elevation.hoveredElevation -> HoverInteraction.Enter()
            elevation.focusedElevation -> FocusInteraction.Focus()
            else -> null
        }

    // An unchanged target does nothing, so repeated calls with the same target don't restart a
    // running animation.
    if (animatedElevation.targetValue != target) {
        if (enabled) {
            animatedElevation.animateElevation(target, lastInteraction, interaction)
        } else {
            // No transition when we're not enabled
            animatedElevation.snapTo(targetValue = target)
        }
    }
}
