/*
 * Suspending helpers: one hands a drag start position to a draggable node's start callback in a
 * scope, the other animates size data toward a target size.
 */
package unnamed

import androidx.compose.animation.SizeAnimationModifierNode
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import kotlinx.coroutines.CoroutineScope

suspend fun dragAnimationLambda(node: DraggableNode, position: Offset, scope: CoroutineScope) {
    node.onDragStarted.invoke(scope, position)
}

suspend fun dragAnimationLambda(data: SizeAnimationModifierNode.AnimData, size: IntSize, owner: AnimatedSizeNode) {
    val result = data.anim.animateTo(size, owner.animationSpec)
    // Any other end reason, such as reaching a bound, skips the listener, which gets the starting
    // and final sizes.
    if (result.endReason == AnimationEndReason.Finished) {
        owner.listener?.invoke(data.startSize, result.endState.value)
    }
}
