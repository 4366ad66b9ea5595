package unnamed

import androidx.compose.animation.core.Animatable

/**
 * Stops any running animation and snaps the animatable to the given value.
 */
class AnimatableUpdateLambda(
    private val animatable: Animatable<Any?, *>,
    private val targetValue: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        Animatable.`_access$endAnimation`(animatable)
        val value = animatable.a(targetValue)
        // State and target both take the value returned by a, so they match after the snap.
        animatable.`getInternalState$animation_core`().`setValue$animation_core`(value)
        Animatable.`_access$setTargetValue`(animatable, value)
    }
}
