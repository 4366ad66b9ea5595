/*
 * Runs on each animation frame to turn a fling animation into scroll steps. The consumed field
 * holds how far has already been applied, so each step passes only the new difference. Kind 0
 * hands that difference to a and stops once the value's magnitude reaches the target's. Any other
 * kind scrolls through scrollBy directly, counts a cancelled scroll as zero, and stops when
 * scrolling falls short or b's value differs from the animation value.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import java.util.concurrent.CancellationException

class SnapFlingAnimationFunction(
    val target: Float,
    val consumed: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val onScroll: (Float) -> Unit,
    val kind: Byte,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>) {
        if (kind.toInt() == 0x00) {
            if (abs(animation.value) >= abs(target)) {
                val finalValue = SnapFlingBehaviorKt.b(animation.value, target)
                SnapFlingBehaviorKt.a(
                    animation,
                    scrollScope,
                    onScroll,
                    finalValue - consumed.element,
                )
                animation.cancelAnimation()
                consumed.element = finalValue
            } else {
                // For example, a value of 80 with 60 already consumed passes 20 and leaves
                // consumed at 80.
                SnapFlingBehaviorKt.a(
                    animation,
                    scrollScope,
                    onScroll,
                    animation.value - consumed.element,
                )
                consumed.element = animation.value
            }
        } else {
            val finalValue = SnapFlingBehaviorKt.b(animation.value, target)
            val delta = finalValue - consumed.element
            val consumedValue = try {
                scrollScope.scrollBy(delta)
            } catch (exception: CancellationException) {
                animation.cancelAnimation()
                0.0f
            }
            onScroll(consumedValue)
            // For example, a delta of 10 that scrolls only 9.3 leaves 0.7, which is above 0.5, so
            // the animation stops while consumed still grows by 9.3.
            if (abs(delta - consumedValue) > 0.5f || finalValue != animation.value) {
                animation.cancelAnimation()
            }
            consumed.element = consumed.element + consumedValue
        }
    }
}
