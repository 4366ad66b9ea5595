/*
 * Draws the node's own content first and then a rectangle, filled or stroked with brush at offset
 * and size. Because of that order, the rectangle paints over the content.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class ContentBrushRectDrawer(
    val brush: Brush,
    val offset: Offset,
    val size: Size,
    val style: DrawStyle
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()
        drawWithContent.drawRect(
            brush = brush,
            topLeft = offset,
            size = size,
            style = style
        )
    }
}
