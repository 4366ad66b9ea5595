/*
 * Animates one corner of the animated shape toward the pixel size of the matching corner in a
 * target shape.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.internal.AnimatedShapeState

suspend fun AnimateShapeCornersLambda(
    cornerIndex: Byte,
    shape: CornerBasedShape,
    state: AnimatedShapeState,
) {
    // Index 0, 1 and 2 pick top-start, top-end and bottom-start; any other value, such as 3, picks
    // bottom-end.
    val (animatable, corner) = when (cornerIndex.toInt()) {
        0 -> state.e to shape.topStart
        1 -> state.f to shape.topEnd
        2 -> state.g to shape.bottomStart
        else -> state.h to shape.bottomEnd
    }
    animatable?.animateTo(corner.toPx(state.size, state.density), state.spec)
}
