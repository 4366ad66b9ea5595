/*
 * Makes a graphics layer scale X and Y by two floats packed in one Long, anchored at the top-left
 * corner.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerScaleLambda(
    private val scaleBits: Long,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // The high 32 bits hold scaleX and the low 32 bits hold scaleY, each as raw float bits.
        scope.scaleX = Float.fromBits((scaleBits shr 32).toInt())
        scope.scaleY = Float.fromBits((scaleBits and 0xffffffffL).toInt())
        scope.transformOrigin = TransformOrigin(0f, 0f)
    }
}
