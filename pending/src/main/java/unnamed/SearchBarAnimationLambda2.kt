/*
 * Moves a float Animatable to 1 or 0 in one suspend step, then resets state the caller passed in.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.animationEnterFloatSpec
import androidx.compose.material3.animationExitFloatSpec
import androidx.compose.material3.animationPredictiveBackExitFloatSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/* Animates the bar towards 1 (expand) or 0 (collapse); on collapse clears the offset and both held states. */
internal suspend fun animateSearchBar(
    animatable: Animatable<Float, AnimationVector1D>,
    expand: Boolean,
    offset: MutableFloatState,
    anchorState: MutableState<Any?>,
    boundsState: MutableState<Any?>,
) {
    // A value strictly between 0 and 1, such as 0.4, picks the predictive-back spec for either
    // direction; only 0 or 1 fall through to the enter or exit spec.
    val spec = when {
        animatable.value > 0f && animatable.value < 1f -> animationPredictiveBackExitFloatSpec
        expand -> animationEnterFloatSpec
        else -> animationExitFloatSpec
    }
    val target = if (expand) 1f else 0f
    // Skips animateTo when the value already equals the target.
    if (animatable.value != target) {
        animatable.animateTo(targetValue = target, animationSpec = spec)
    }
    // This runs only after animateTo returns normally, so a collapse sets the offset to NaN and
    // nulls both states once the animation has finished.
    if (!expand) {
        offset.floatValue = Float.NaN
        anchorState.value = null
        boundsState.value = null
    }
}
