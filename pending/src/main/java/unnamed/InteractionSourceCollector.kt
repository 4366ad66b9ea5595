/*
 * Collects an interaction source's interactions flow into a snapshot list. Variant 0 uses
 * InteractionRemovedCollector and every other variant uses PressDragInteractionCollector. invoke
 * suspends until the flow completes or the calling coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

class InteractionSourceCollector(
    val interactionSource: MutableInteractionSource,
    val interactionList: SnapshotStateList<Interaction>,
    val variant: Byte,
) {
    suspend operator fun invoke() {
        when (variant.toInt()) {
            0 -> {
                interactionSource.interactions.collect(InteractionRemovedCollector(interactionList))
            }

            else -> {
                interactionSource.interactions.collect(PressDragInteractionCollector(interactionList))
            }
        }
    }
}
