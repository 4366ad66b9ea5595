package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Modes 0 and 2 build a [Path] with an arc of height [cornerRadius] along the bottom edge;
 * mode 1 measures a single child and places it with [cornerRadius].
 */
class ArcPath(val cornerRadius: Float, val mode: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Mode 1 expects scope, measurable and constraints; the other modes expect a path and a size,
     * and any other mode acts as mode 2.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (mode) {
            0.toByte() -> {
                // The arc's oval is cornerRadius tall and the full width; sweeping 0 to 180
                // degrees clockwise traces its lower half from right to left. E.g. size 100x40,
                // radius 10: from (100,35) through (50,40) to (0,35).
                val path = o as Path
                val size = o1 as Size

                // Add an arc along the bottom edge
                path.addArc(
                    oval = Rect(
                        top = size.height - cornerRadius,
                        left = 0f,
                        bottom = size.height,
                        right = size.width
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 180f
                )

                // Connect to top-left
                path.lineTo(x = 0f, y = 0f)

                // Connect to top-right
                path.lineTo(x = size.width, y = 0f)

                // Connect to bottom-right before arc
                path.lineTo(x = size.width, y = size.height - cornerRadius)

                // Close path
                path.close()
                // Close joins the last point back to the arc's start at mid-oval height.
                Unit
            }
            1.toByte() -> {
                val scope = o as MeasureScope
                val measurable = o1 as Measurable
                val constraints = o2 as Constraints
                val placeable = measurable.measure(constraints)
                // The layout takes exactly the child's measured size.
                scope.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = PlaceableLayoutBlock(placeable, cornerRadius, 0)
                )
            }
            else -> {
                // Mode 2 draws the same outline as mode 0.
                val path = o as Path
                val size = o1 as Size

                // Add an arc along the bottom edge
                path.addArc(
                    oval = Rect(
                        top = size.height - cornerRadius,
                        left = 0f,
                        bottom = size.height,
                        right = size.width
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 180f
                )

                // Connect to top-left
                path.lineTo(x = 0f, y = 0f)

                // Connect to top-right
                path.lineTo(x = size.width, y = 0f)

                // Connect to bottom-right before arc
                path.lineTo(x = size.width, y = size.height - cornerRadius)

                // Close path
                path.close()
                Unit
            }
        }
    }
}
