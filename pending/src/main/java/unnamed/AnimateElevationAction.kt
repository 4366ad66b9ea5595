/*
 * Drives an Animatable elevation toward a new dp target. It also keeps, in a MutableState, the
 * interaction behind the current elevation, and later calls read it back as the starting
 * interaction for their animation.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material3.internal.animateElevation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Moves the chip's elevation to [targetValue]: snaps when [isRunning] is false, otherwise
 * animates from the last recorded interaction to [interaction]; then records [interaction]
 * in [elevation].
 */
suspend fun animateElevationAction(
    mode: Byte, // 0 - chip, 1 - selectable chip
    animatable: Animatable<Dp, AnimationVector1D>,
    targetValue: Float,
    isRunning: Boolean,
    interaction: Interaction?,
    elevation: MutableState<Interaction?>,
) {
    // Nothing happens when the animatable already targets this value, and the interaction is not
    // recorded either; e.g. calling twice with 4f makes the second call a no-op.
    if (animatable.targetValue != targetValue.dp) {
        if (!isRunning) {
            animatable.snapTo(targetValue.dp)
        } else {
            val targetInteraction =
                when (mode) {
                    0.toByte() -> {
                        elevation.value
                    }
                    else -> {
                        elevation.value
                    }
                }

            animatable.animateElevation(
                targetValue.dp,
                targetInteraction,
                interaction
            )
        }
        // This runs only after the snap or the suspending animation returns, so a coroutine
        // cancelled mid-animation leaves the old interaction recorded.
        when (mode) {
            0.toByte() -> {
                elevation.value = interaction
            }
            else -> {
                elevation.value = interaction
            }
        }
    }
}
