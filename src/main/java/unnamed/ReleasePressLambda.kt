package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

// Emits the release of the given press to the interaction source
class ReleasePressLambda(
    val interactionSource: MutableInteractionSource,
    val interaction: PressInteraction.Press
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The release carries the original press, so collectors that pair them end that exact
        // press.
        interactionSource.emit(PressInteraction.Release(interaction))
        return Unit
    }
}
