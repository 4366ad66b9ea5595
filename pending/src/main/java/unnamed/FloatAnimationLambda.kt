/*
 * Animates a float from whatever valueRef holds when invoked towards targetValue, using the given
 * spec inside a transform scope; TransformAnimationBlock receives the same ref, scope and pivot
 * for each animation frame.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.TransformScope
import kotlin.jvm.internal.Ref

class FloatAnimationLambda(
    val valueRef: Ref.FloatRef,
    val targetValue: Float,
    val animationSpec: AnimationSpec<Float>,
    val pivot: Long,
) : suspend (TransformScope) -> Unit {
    override suspend fun invoke(transformScope: TransformScope) {
        // The start value is read at call time, so a later invocation starts from the ref's value
        // at that moment.
        val animationState = AnimationState(initialValue = valueRef.element)
        animationState.animateTo(
            targetValue = targetValue,
            animationSpec = animationSpec,
            block = TransformAnimationBlock(valueRef, transformScope, pivot, 1)
        )
    }
}
