/*
 * Cancels a pending press. If pressState holds a press, a Cancel for it is emitted to the
 * interaction source so any press indication ends. onCancel then runs either way. pressState
 * itself is not cleared here.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PressCancelLambda(
    val onCancel: () -> Unit,
    val pressState: MutableState<PressInteraction.Press?>,
    val interactionSource: MutableInteractionSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feedItemReactionPress = pressState.value

        if (feedItemReactionPress != null) {
            val cancel = PressInteraction.Cancel(
                feedItemReactionPress,
            )

            // emit suspends, so onCancel runs only after the cancel has been emitted.
            interactionSource.emit(
                cancel,
            )
        }

        onCancel()
    }
}
