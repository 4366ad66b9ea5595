/*
 * Draw callback that paints a full-circle track and, over it, a round-capped vertical-gradient arc
 * whose sweep follows progress.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a progress ring: a full track circle and a gradient arc for the progress.
 */
class ProgressRingDrawer(
	val trackColor: Long,
	val gradientStartColor: Long,
	val gradientEndColor: Long,
	val strokeWidth: Float,
	val progress: Float,
) : Function1<DrawScope, Unit> {

	override fun invoke(drawScope: DrawScope) {
		with(drawScope) {
			val strokePx = Dp(strokeWidth).toPx()
			// The ring is inset by half the stroke so that its outer edge touches the box: in a
			// 100 px box with an 8 px stroke, the diameter is 92 and topLeft is (4, 4).
			val diameter = size.minDimension - strokePx
			val size = Size(width = diameter, height = diameter)
			val topLeft = Offset(x = strokePx / 2f, y = strokePx / 2f)
			val stroke = Stroke(width = strokePx, cap = StrokeCap.Round)
			drawArc(
				color = Color(trackColor.toULong()),
				startAngle = 0f,
				sweepAngle = 360f,
				useCenter = false,
				topLeft = topLeft,
				size = size,
				style = Stroke(width = strokePx),
			)
			// The arc starts at -90 degrees, the top, and sweeps clockwise, so a progress of 0.25
			// gives a 90 degree arc that ends at the right.
			drawArc(
				brush = Brush.verticalGradient(listOf(Color(gradientStartColor.toULong()), Color(gradientEndColor.toULong()))),
				startAngle = -90f,
				sweepAngle = 360f * progress,
				useCenter = false,
				topLeft = topLeft,
				size = size,
				style = stroke,
			)
		}
	}

}
