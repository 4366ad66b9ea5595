/*
 * Runs a decay fling on a scroll scope from a starting velocity and returns the velocity left when
 * it ends. One float ref starts at that velocity and is passed to the per-frame handler with a ref
 * for the last delta. The result is read back from the first ref.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class FlingContinuation(
    private val initialVelocity: Float,
    private val behavior: DefaultFlingBehavior,
    private val scope: ScrollScope,
) {
    suspend operator fun invoke(): Float {
        var initialVelocity = initialVelocity
        // A speed of 1 or less in either direction skips the animation and is returned as is; for
        // example, 0.5 or -1.0 come back unchanged.
        if (!(Math.abs(initialVelocity) > 1.0f)) {
            return initialVelocity
        }

        val ref = Ref.FloatRef().also { it.element = initialVelocity }
        val lastDelta = Ref.FloatRef()
        val animState = AnimationState(0.0f, initialVelocity)

        try {
            val animationSpec = behavior.a
            val handler = DatePickerSelectionHandler(lastDelta, scope, ref, behavior, 9.toByte())
            animState.animateDecay(animationSpec, false, handler)
            return ref.element
        } catch (e: CancellationException) {
            // A cancelled fling reports the velocity reached so far
            ref.element = animState.velocity
            return ref.element
        }
    }
}
