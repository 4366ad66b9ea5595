package unnamed

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

/** Emits a hover exit interaction into the given interaction source. */
class HoverExitEmitter(
    val source: MutableInteractionSource,
    val exit: HoverInteraction.Exit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // emit suspends, so this has to run inside a coroutine; the scope argument is not used.
        source.emit(exit)
    }
}
