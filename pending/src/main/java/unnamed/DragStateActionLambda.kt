/*
 * Dispatches a suspend drag action by kind, casting target to the state type that kind expects and
 * handing it positionalData; a target of the wrong type throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.material3.adaptive.layout.DragToResizeState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.constraintlayout.compose.carousel.CarouselSwipeableState

suspend fun dragStateAction(kind: Byte, target: Any, positionalData: Float) {
    when (kind.toInt()) {
        0 -> (target as AnchoredDraggableState<*>).settle(positionalData)
        1 -> (target as CarouselSwipeableState<*>).performFling(positionalData)
        2 -> (target as Animatable<Float, *>).snapTo(positionalData)
        else -> {
            val resizeState = target as DragToResizeState
            // Every other kind animates the resize state's size toward positionalData, passing
            // each frame to the LambdaDispatcher2 block.
            animate(initialValue = resizeState.size, targetValue = positionalData, block = LambdaDispatcher2(resizeState, 19))
        }
    }
}
