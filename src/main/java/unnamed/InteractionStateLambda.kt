/*
 * Tracks which interactions of one kind are still in progress on an InteractionSource, writing
 * them into a snapshot list while it collects. lambdaType picks the kind: 0 for press, 1 for
 * focus, 2 for hover, and any other value, such as 3 or -1, for drag. A start event is added and
 * its end event removes the start it points to, so the list holds only unfinished interactions;
 * events of other kinds are ignored.
 */
package unnamed

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun EffectsLambda(
    mInteractionSource: InteractionSource,
    interactions: SnapshotStateList<Interaction>,
    lambdaType: Byte
) {
    when (lambdaType.toInt()) {
        0 -> {
            // Release and Cancel both remove the original Press. Removing a press that was never
            // added, for example one emitted before collection began, leaves the list unchanged.
            mInteractionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
        }
        1 -> {
            mInteractionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                }
            }
        }
        2 -> {
            mInteractionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                }
            }
        }
        else -> {
            mInteractionSource.interactions.collect { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                }
            }
        }
    }

}
