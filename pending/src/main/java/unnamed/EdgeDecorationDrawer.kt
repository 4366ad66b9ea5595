/*
 * Draws a single-edge decoration for a composable: a stroke along the left or top edge of a
 * DrawScope, or a bottom gradient band set up through a CacheDrawScope. The mode byte fixed at
 * construction picks the branch, and the argument passed to invoke must be the matching scope
 * type. The colour field holds a packed Compose Color value, not an ARGB int.
 */
package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class EdgeDecorationDrawer(
    val strokeWidth: Float,
    val color: Long,
    val mode: Byte, // 0 - left, 1 - top, 2 - left with round cap, else - bottom gradient
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0.toByte() -> {
                val drawScope: DrawScope = o as DrawScope

                val widthBorder = drawScope.run { strokeWidth.dp.toPx() }

                // Half the stroke, so a line centred here covers the edge exactly; e.g. 2 dp at
                // density 2 gives a 4 px stroke centred at x = 2, spanning 0 to 4.
                val offsetFromEdge = (drawScope.run { strokeWidth.dp.toPx() }).div(2)

                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(offsetFromEdge, .0f),
                    end = Offset(offsetFromEdge, drawScope.size.height),
                    strokeWidth = widthBorder
                )
            }
            1.toByte() -> {
                val drawScope: DrawScope = o as DrawScope

                val widthBorder = drawScope.run { strokeWidth.dp.toPx() }

                val offsetFromEdge = drawScope.run { strokeWidth.dp.toPx() }.div(2)

                // Same geometry turned horizontal: the line runs the full width at y equal to half
                // the stroke.
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(.0f, offsetFromEdge),
                    end = Offset(drawScope.size.width, offsetFromEdge),
                    strokeWidth = widthBorder
                )
            }
            2.toByte() -> {
                val drawScope: DrawScope = o as DrawScope

                val widthBorder = drawScope.run { strokeWidth.dp.toPx() }

                val offsetFromEdge = (drawScope.run { strokeWidth.dp.toPx() }).div(2)

                // The round cap extends each end by half the stroke width, past the top and bottom
                // of the scope.
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(offsetFromEdge, .0f),
                    end = Offset(offsetFromEdge, drawScope.size.height),
                    strokeWidth = widthBorder,
                    cap = StrokeCap.Round
                )
            }
            else -> {
                // Any other mode needs a CacheDrawScope; another argument type throws
                // ClassCastException here.
                val drawScope: CacheDrawScope = o as CacheDrawScope

                // Here strokeWidth is used as pixels with no dp conversion; e.g. height 100 and
                // strokeWidth 4 give a band from y 96 to 100.
                var strokeRect = Rect(
                    Offset(
                        x = .0f,
                        y = drawScope.size.height - strokeWidth
                    ),
                    Offset(
                        x = drawScope.size.width,
                        y = drawScope.size.height
                    )
                )

                // A vertical gradient that fades from transparent at the band's top to the colour
                // at its bottom, built in the cache block so it is reused across draws until the
                // cache is invalidated.
                val brush =
                    Brush.linearGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color(color.toULong())
                        ),
                        start = Offset(.0f, strokeRect.top),
                        end = Offset(.0f, strokeRect.bottom)
                    )

                // Returns the DrawResult that registers the content-drawing block, while the other
                // modes return Unit.
                drawScope.onDrawWithContent(
                    block = DispatchingLambda3(
                        strokeRect,
                        brush,
                        7
                    )
                )
            }
        }
    }
}
