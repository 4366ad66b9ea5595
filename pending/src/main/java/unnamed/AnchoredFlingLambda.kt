/*
 * Runs a fling from inside an anchored drag by wrapping the node and this drag scope into a scroll
 * scope and handing it to the node's resolved fling behavior with starting velocity t. The
 * velocity that the fling leaves unconsumed goes into the shared FloatRef, which the caller reads
 * afterwards.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableNode
import androidx.compose.foundation.gestures.`AnchoredDraggableNode$fling$2$scrollScope$1`
import kotlin.jvm.internal.Ref

// Flings with the node's resolved fling behavior and stores the leftover velocity.
suspend fun AnchoredDragScope.anchoredFling(
    node: AnchoredDraggableNode<*>,
    leftoverVelocity: Ref.FloatRef,
    t: Float
) {
    // performFling returns the velocity it did not consume, so that value is what ends up in
    // element.
    leftoverVelocity.element = with(node.resolvedFlingBehavior) {
        `AnchoredDraggableNode$fling$2$scrollScope$1`(
            node,
            this@anchoredFling
        ).performFling(t)
    }
}
