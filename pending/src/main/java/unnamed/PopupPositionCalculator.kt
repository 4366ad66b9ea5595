/*
 * Defers a popup position calculation. When invoked, it passes the anchor bounds, the unpacked
 * window and content sizes and the parent layout direction to the layout's position provider, then
 * stores the packed result in the shared long reference.
 */
package unnamed

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupLayout
import kotlin.jvm.internal.Ref

private class PopupPositionCalculator(
    private val result: Ref.LongRef,
    private val popupLayout: PopupLayout,
    private val anchorBounds: IntRect,
    private val windowSize: Long,
    private val popupContentSize: Long
) : () -> Unit {
    override fun invoke() {
        result.element = popupLayout.positionProvider.calculatePosition(this.anchorBounds, IntSize(this.windowSize), this.popupLayout.parentLayoutDirection, IntSize(this.popupContentSize)).packedValue
    }
}
