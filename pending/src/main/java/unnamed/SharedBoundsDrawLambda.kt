/*
 * Draw callback for a shared-bounds node that first draws the content and then passes the captured
 * node, debug config, fraction, target data, bounds and scope to SharedBoundsNode.b.
 */
package unnamed

import androidx.compose.animation.LookaheadAnimationVisualDebugConfig
import androidx.compose.animation.SharedBoundsNode
import androidx.compose.animation.TargetData
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

class SharedBoundsDrawLambda(
    val node: SharedBoundsNode,
    val config: LookaheadAnimationVisualDebugConfig,
    val fraction: Float,
    val targetData: TargetData,
    val bounds: Rect,
    val scope: ContentDrawScope
): Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The DrawScope argument is only cast; all drawing goes through the captured scope.
     */
    override fun invoke(p1: Any?): Any? = (p1 as DrawScope).let { drawScope ->
        scope.drawContent()
        SharedBoundsNode.b(node, config, fraction, targetData, bounds, scope)
        Unit
    }
}
