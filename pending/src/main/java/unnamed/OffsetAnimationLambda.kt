/*
 * Runs an offset animation inside a transform scope. The start point is unpacked from a shared
 * long reference, and the animation runs toward a fixed target with the given spec. Each frame
 * goes to a TransformGestureFunction built from that same reference, the scope and maxOffset.
 * Because the reference is shared, the start of each invocation depends on what is stored in it at
 * that moment.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class OffsetAnimationLambda(
    // Holds the packed value of the last applied Offset
    private val lastOffset: Ref.LongRef,
    private val targetOffset: Offset,
    private val animationSpec: AnimationSpec<Offset>,
    private val maxOffset: Offset,
) : suspend (TransformScope) -> Unit {
    // Animates from the last applied offset to the target, handing each frame to the transform handler.
    override suspend fun invoke(scope: TransformScope) {
        val lastOffset = this@OffsetAnimationLambda.lastOffset
        val targetOffset = this@OffsetAnimationLambda.targetOffset
        val animationSpec = this@OffsetAnimationLambda.animationSpec
        val maxOffset = this@OffsetAnimationLambda.maxOffset
        // A new AnimationState is built on every invoke with no initial velocity, so speed from an
        // earlier run is not carried over. Offset(lastOffset.element) turns the stored long back
        // into x and y. animateTo suspends until the target is reached or the coroutine is
        // cancelled.
        AnimationState(
            typeConverter = Offset.Companion.VectorConverter,
            initialValue = Offset(lastOffset.element)
        ).animateTo(
            targetValue = targetOffset,
            animationSpec = animationSpec,
            block = TransformGestureFunction(
                lastOffset,
                scope,
                maxOffset,
                1
            )
        )
    }
}
