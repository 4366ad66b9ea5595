/*
 * Measures one child at the incoming constraints, reports a layout of exactly the child's size,
 * and passes placement to a block that gets the child and pixel offsets. Mode 0 casts the shape to
 * CornerBasedShape and passes a horizontal shift computed from its corners to
 * ShapeOffsetPlacement. Any other mode casts the shape to ShapeWithHorizontalCenterOptically and
 * passes it to OpticallyCenteredPlacement. The scope, measurable and constraints arrive untyped as
 * p1, p2 and p3, so a shape or argument of the wrong type for the mode throws on the cast.
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeWithHorizontalCenterOptically
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Measure blocks that place the content shifted by the given offsets.
class ShapeOffsetMeasure(
	private val xOffset: Dp,
	private val yOffset: Dp,
	private val shape: Shape,
	private val mode: Byte
) : (Any, Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any, p3: Any): Any = when (mode.toInt()) {
		0 -> {
			val cornerShape = shape as CornerBasedShape
			val scope = p1 as MeasureScope
			val placeable = (p2 as Measurable).measure(p3 as Constraints)
			val width = placeable.width
			val height = placeable.height
			val size = Size(width.toFloat(), height.toFloat())
			// The x offset is negated when converted to pixels, while the y offset keeps its sign;
			// both use the scope's density.
			val offsetX = with(scope) { -xOffset.toPx() }
			val offsetY = with(scope) { yOffset.toPx() }
			// Corners resolve against the measured child size, so size-relative corners scale with
			// this child.
			val topStart = cornerShape.topStart.toPx(size, scope)
			val topEnd = cornerShape.topEnd.toPx(size, scope)
			// Horizontal shift from the difference between start and end corner radii
			val opticalShift = ((topStart + cornerShape.bottomStart.toPx(size, scope)) / 2.0f -
				(topEnd + cornerShape.bottomEnd.toPx(size, scope)) / 2.0f) * 0.11f
			// Example: start corners of 20px each and end corners of 0px give (20 - 0) * 0.11 =
			// 2.2px. Swapped corners give -2.2px, and equal corners give 0. The reported layout
			// keeps the child's size, so no shift or offset changes the bounds.
			scope.layout(
				width,
				height,
				placementBlock = ShapeOffsetPlacement(opticalShift, offsetX, offsetY, placeable)
			)
		}
		else -> {
			val optically = shape as ShapeWithHorizontalCenterOptically
			val scope = p1 as MeasureScope
			val placeable = (p2 as Measurable).measure(p3 as Constraints)
			val width = placeable.width
			val height = placeable.height
			val offsetX = with(scope) { -xOffset.toPx() }
			val offsetY = with(scope) { yOffset.toPx() }
			scope.layout(
				width,
				height,
				placementBlock = OpticallyCenteredPlacement(optically, offsetX, offsetY, placeable)
			)
		}
	}
}
