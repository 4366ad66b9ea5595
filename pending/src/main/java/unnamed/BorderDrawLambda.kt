/*
 * Draws a border for a generic outline into a DrawScope, with every input fixed at construction.
 * Each invoke reads the current stroke width from borderLogic. It then either fills the outline
 * path or records the border into a graphics layer, with the canvas shifted to rect's top-left.
 */
package unnamed

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize

class BorderDrawLambda(private val borderLogic: BorderLogic, private val width: Float, private val outline: Outline.Generic, private val brush: Brush, private val layerProvider: () -> GraphicsLayer?, private val rect: Rect, private val size: IntSize, private val path: Path) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val size = size
        val path = path
        // Negative values clamp to 0. For example, 3 gives fullStroke 6, which fills when width is
        // 5 and takes the layer path when width is 10.
        val borderWidth: Float = borderLogic.b.invoke().toFloat().coerceAtLeast(0f)
        val fullStroke = borderWidth * 2f
        // A stroke wider than the shape covers it entirely, so the outline is simply filled.
        if (fullStroke > width) {
            scope.drawPath(outline.path, brush)
        } else {
            val layer = layerProvider.invoke()
            // Offscreen compositing renders the recorded border into its own buffer before it is
            // drawn.
            layer!!.compositingStrategy = CompositingStrategy.Offscreen
            val x = rect.left
            val y = rect.top
            with(scope.drawContext.transform) {
                translate(x, y)
            }
            try {
                scope.record(layer, size, DrawOutlineOrAnimateLambda(rect, outline, brush, borderWidth, path))
                scope.drawLayer(layer)
            } finally {
                // Runs even if recording throws, so the shift never carries into later drawing.
                with(scope.drawContext.transform) {
                    translate(-x, -y)
                }
            }
        }
    }
}
