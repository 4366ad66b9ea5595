/*
 * Feeds animation frames into a transform gesture as small incremental steps. On each frame the
 * current animated value is compared with the last value kept in a shared Ref. The difference is
 * applied around the fixed centroid, and the current value is then stored so the next frame
 * applies only the new step. Kind 0 drives zoom, pan and rotation from AnimationData, and other
 * kinds drive pan only from a packed Offset.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The ref's concrete type must match the kind: an ObjectRef of AnimationData for kind 0, and a
 * LongRef for any other kind.
 */
class TransformGestureFunction(
    private val ref: Serializable,
    private val scope: TransformScope,
    private val centroid: Long,
    private val kind: Byte
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            (0).toByte() -> {
                val ref = this.ref as Ref.ObjectRef<AnimationData>
                val animate = p1 as AnimationScope<AnimationData, *>
                // A zero previous zoom is treated as no zoom change (factor 1f).
                val zoom = if (ref.element.zoom == 0f) {
                    1f
                } else {
                    // Zoom is applied multiplicatively, so it is a ratio. For example, a previous
                    // zoom of 2f and a current zoom of 3f give a factor of 1.5f.
                    animate.value.zoom / ref.element.zoom
                }
                // Rotation and pan are differences. For example, 10 degrees followed by 15 degrees
                // applies 5.
                val rotation = animate.value.degrees - ref.element.degrees
                val pan = animate.value.offset - ref.element.offset
                scope.transformByWithCentroid(Offset(centroid), zoom, pan, rotation)
                // Storing only after the transform has been applied makes the next frame's deltas
                // start from this frame's value.
                ref.element = animate.value
            }

            else -> {
                val ref = this.ref as Ref.LongRef
                val animate = p1 as AnimationScope<*, *>
                val pan =
                    (animate.value as Offset) - Offset(ref.element)
                scope.transformByWithCentroid(Offset(centroid), panChange = pan)
                // Saves the packed form so the next frame can rebuild the Offset from the LongRef.
                ref.element = (animate.value as Offset).packedValue
            }
        }
    }
}
