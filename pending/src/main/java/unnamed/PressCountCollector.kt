/*
 * Counts presses that are still active in a shared Ref.IntRef while collecting an interaction
 * flow. A press adds one, a release or cancel removes one, and other interactions leave the count
 * unchanged. After every emission, the owner's isPressed flag is compared with whether the count
 * is above zero.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateMeasurement
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Counts active presses and invalidates the owner's measurement when the pressed state changes
class PressCountCollector(
    val pressCount: Ref.IntRef,
    val owner: AnimatedOffsetHolder
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> {
                pressCount.element++
            }
            is PressInteraction.Release -> {
                pressCount.element--
            }
            is PressInteraction.Cancel -> {
                pressCount.element--
            }
        }

        val pressed = pressCount.element > 0

        // Measurement is invalidated only on a change of state; a second overlapping press moves
        // the count from 1 to 2 without touching the owner.
        if (owner.isPressed != pressed) {
            owner.isPressed = pressed
            owner.invalidateMeasurement()
        }
    }
}
