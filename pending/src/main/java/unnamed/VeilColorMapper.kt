/*
 * Picks the veil color for each enter/exit state. Visible prefers the enter veil's target, then
 * the exit veil's initial color, and is Transparent when the transition has neither veil.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.graphics.Color

class VeilColorMapper(val transition: VeilTransition) : (EnterExitState) -> Color {
    override fun invoke(state: EnterExitState): Color = when (state) {
        EnterExitState.Visible -> transition.enter
            .data
            .veil
            ?.targetColor
            ?: transition.exit
                .data
                .veil
                ?.initialColor
            ?: Color.Transparent

        EnterExitState.PreEnter -> transition.enter
            .data
            .veil
            ?.initialColor
            ?: Color.Transparent

        // Without an exit veil, PostExit keeps the veil state's last color rather than falling
        // back to Transparent.
        EnterExitState.PostExit -> transition.exit
            .data
            .veil
            ?.targetColor
            ?: transition.veilState.lastVeil
    }
}
