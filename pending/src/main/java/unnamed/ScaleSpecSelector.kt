@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.b
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition

/**
 * Picks the scale animation spec of the enter or exit transition for the current segment,
 * falling back to the default spec.
 */
internal class ScaleSpecSelector(
    private val enter: EnterTransition,
    private val exit: ExitTransition
) : (Transition.Segment<EnterExitState>) -> FiniteAnimationSpec<Float> {
    override fun invoke(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<Float> {
        return when {
            // Only a PreEnter to Visible segment uses the enter scale spec, and only Visible to
            // PostExit uses the exit one. Every other segment, and a transition without a scale,
            // falls back to b.
            segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible) ->
                enter.data.scale?.animationSpec ?: b

            segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit) ->
                exit.data.scale?.animationSpec ?: b

            else -> b
        }
    }
}
