/*
 * Emits the stored hover-enter interaction into the stored interaction source, suspending until
 * the emission finishes.
 */
package unnamed

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

class HoverEnterEmitter(
    val interactionSource: MutableInteractionSource,
    val enterInteraction: HoverInteraction.Enter,
) {
    suspend fun emitEnter() {
        interactionSource.emit(enterInteraction)
    }
}
