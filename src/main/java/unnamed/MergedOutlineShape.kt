/*
 * Combines two shapes into one outline. Each shape's outline is built at the same size and
 * converted to a path, the second path is moved by the matrix in transformState, and the union of
 * both paths becomes a generic outline.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MergedOutlineShape(
    private val transformState: MutableState<Matrix>,
    private val firstShape: Shape,
    private val secondShape: Shape
) : Shape {
    /**
     * The three paths are reused by every createOutline call and reset at its start. So the
     * returned outline holds the same unionPath object that the next call clears and rebuilds.
     */
    private val firstPath = Path()
    private val unionPath = Path()
    private val secondPath = Path()

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        firstPath.reset()
        unionPath.reset()
        secondPath.reset()

        val outline1 = firstShape.createOutline(size, layoutDirection, density)
        val outline2 = secondShape.createOutline(size, layoutDirection, density)

        when (outline1) {
            is Outline.Generic -> firstPath.addPath(outline1.path)
            is Outline.Rounded -> firstPath.addRoundRect(outline1.roundRect)
            is Outline.Rectangle -> firstPath.addRect(outline1.rect)
        }
        when (outline2) {
            is Outline.Generic -> secondPath.addPath(outline2.path)
            is Outline.Rounded -> secondPath.addRoundRect(outline2.roundRect)
            is Outline.Rectangle -> secondPath.addRect(outline2.rect)
        }

        // Only the second shape is transformed.
        secondPath.transform(transformState.value)
        unionPath.op(firstPath, secondPath, PathOperation.Union)
        return Outline.Generic(unionPath)
    }
}
