/*
 * Turns each frame of a float animation into a rotation or zoom step on a TransformScope around a
 * fixed centroid. previousValue is shared across frames and rewritten after each one, so every
 * frame applies only the change since the last frame.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class TransformAnimationBlock(
    private val previousValue: Ref.FloatRef,
    private val transformScope: TransformScope,
    private val centroid: Offset,
    private val mode: Byte
) : Function1<AnimationScope<Float, *>, Unit> {
    override fun invoke(scope: AnimationScope<Float, *>) {
        when (mode) {
            0 -> {
                // Rotation is applied as a difference: going from 30 to 45 rotates by 15.
                val change = scope.value - previousValue.element
                transformScope.transformByWithCentroid(centroid = centroid, rotationChange = change)
                previousValue.element = scope.value
            }
            else -> {
                // Zoom is applied as a ratio: going from 2 to 3 zooms by 1.5. A stored value of 0
                // gives 1, meaning no zoom on that frame.
                val change = if (previousValue.element == 0f) 1f else scope.value / previousValue.element
                transformScope.transformByWithCentroid(centroid = centroid, zoomChange = change)
                previousValue.element = scope.value
            }
        }
    }
}
