/*
 * Runs one of two composable effects chosen by kind. Kinds 0 and 1 both pass a float state and a
 * layout information receiver to UpdateWithForcedIfNoUserChange, and any other kind passes a
 * transition and a callback to DeferredTransitionCleanupEffect.
 */
package unnamed

import androidx.compose.animation.DeferredTransitionCleanupEffect
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.constraintlayout.compose.LayoutInformationReceiver
import androidx.constraintlayout.compose.UpdateWithForcedIfNoUserChange

// Calls one of two composable effects, chosen by kind
class TransitionEffectLambda(
    private val state: Any,
    private val receiver: Any,
    private val kind: Byte,
) {
    @Composable
    operator fun invoke() {
        // The casts throw ClassCastException when state and receiver don't have the types this
        // kind expects.
        when (kind.toInt()) {
            0 -> UpdateWithForcedIfNoUserChange(
                state as MutableFloatState,
                receiver as LayoutInformationReceiver
            )
            1 -> UpdateWithForcedIfNoUserChange(
                state as MutableFloatState,
                receiver as LayoutInformationReceiver
            )
            else -> DeferredTransitionCleanupEffect(
                state as Transition<*>,
                receiver as () -> Unit
            )
        }
    }
}
