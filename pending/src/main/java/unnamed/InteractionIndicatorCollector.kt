/*
 * Counts the press, hover and focus interactions that a flow reports as still open, and shows on
 * the indicator node whether each count is above zero. The three counters are IntRefs supplied by
 * the creator of this collector, so their totals persist across emissions. Each emit first adjusts
 * one counter, then recomputes all three flags. It redraws only when at least one flag flipped.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class InteractionIndicatorCollector(
    val pressCount: Ref.IntRef,
    val hoverCount: Ref.IntRef,
    val focusCount: Ref.IntRef,
    val indicatorNode: InteractionIndicatorNode,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Interaction types not matched here leave every counter alone; the flag comparison below
        // then finds nothing changed.
        when (value) {
            is PressInteraction.Press -> {
                val ref = pressCount
                ref.element++
            }
            is PressInteraction.Release -> {
                val ref = pressCount
                // Release and Cancel both close a press, so each lowers the same counter.
                ref.element--
            }
            is PressInteraction.Cancel -> {
                val ref = pressCount
                ref.element--
            }
            is HoverInteraction.Enter -> {
                val ref = hoverCount
                ref.element++
            }
            is HoverInteraction.Exit -> {
                val ref = hoverCount
                ref.element--
            }
            is FocusInteraction.Focus -> {
                val ref = focusCount
                ref.element++
            }
            is FocusInteraction.Unfocus -> {
                val ref = focusCount
                ref.element--
            }
        }
        // A count of zero or below reads as inactive. For example, Press, Press, Release leaves
        // pressCount at 1, so the node stays pressed.
        val isPressed = pressCount.element > 0
        val isHovered = hoverCount.element > 0
        val isFocused = focusCount.element > 0
        var changed = false
        // Each flag is written only when it differs, so a second overlapping Press sets nothing
        // and causes no redraw.
        if (indicatorNode.isPressed != isPressed) {
            indicatorNode.isPressed = isPressed
            changed = true
        }
        if (indicatorNode.isHovered != isHovered) {
            indicatorNode.isHovered = isHovered
            changed = true
        }
        if (indicatorNode.isFocused != isFocused) {
            indicatorNode.isFocused = isFocused
            changed = true
        }
        // Batching the three checks means a single emission triggers at most one invalidateDraw.
        if (changed) {
            indicatorNode.invalidateDraw()
        }
    }
}
