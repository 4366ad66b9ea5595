/*
 * Wraps a Measurer and inset as a DrawScope lambda, so drawing code can request its debug bounds.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.constraintlayout.compose.Measurer

class DebugBoundsDrawer(private val measurer: Measurer, private val inset: Float) :
    Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        measurer.drawDebugBounds(drawScope, inset)
    }
}
