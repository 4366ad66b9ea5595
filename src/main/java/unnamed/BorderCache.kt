/*
 * Holds mutable drawing objects for a border: an offscreen bitmap, its canvas, a draw scope and
 * the outline path.
 */
package unnamed

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: Path? = null
)
