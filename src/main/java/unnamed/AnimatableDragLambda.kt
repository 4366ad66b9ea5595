/*
 * Turns an Animatable's value changes into drag steps. Each call drags by the change since the
 * previous value, which is kept in the shared prev reference.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

class AnimatableDragLambda(
    private val dragScope: DragScope,
    private val prev: Ref.FloatRef
): Function1<Animatable<Float, AnimationVector1D>, Unit> {
    override operator fun invoke(it: Animatable<Float, AnimationVector1D>) {
        // For example, with prev at 10 and the value at 25, the drag moves by 15 and prev becomes
        // 25.
        val delta = it.value - prev.element
        dragScope.dragBy(delta)
        prev.element = it.value
    }
}
