/*
 * Draws an animated gradient border on a composable clipped to the given shape. An infinite
 * transition turns an angle from 0 to 360 once every durationMillis. The draw block strokes the
 * outline with a sweep gradient, can fill the inside with white, and then sweeps a rotating band
 * of fixed color over what is already painted.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

class BorderAnimationModifier(
    private val durationMillis: Int,
    private val shape: Shape,
    private val borderWidth: Float,
    private val colors: List<Color>,
) {
    @Composable
    fun Modifier.drawAnimatedBorder(): Modifier {
        val infiniteTransition = rememberInfiniteTransition()
        // Linear easing with Restart keeps the turn rate constant: with 2000 ms the angle is 90 at
        // 500 ms and snaps back to 0 at 2000 ms.
        val rotationAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
        )

        // The corner radius is computed in the cache block, while the angle is read inside
        // onDrawBehind, so each frame redraws without rebuilding the cache.
        return this.clip(shape).drawWithCache {
            // Only RoundedCornerShape gives a radius, taken from its top-start corner; any other
            // shape gives 0, which skips the inner fill.
            val cornerRadiusPx = when (shape) {
                is RoundedCornerShape -> shape.topStart.toPx(size, this)
                else -> 0f
            }
            onDrawBehind {
                // At density 3, a borderWidth of 2 gives a 6 px stroke, and the inner rect is
                // inset 6 px on each side, so it is 12 px narrower and shorter.
                val borderStrokePx = borderWidth.dp.toPx()
                val innerRadius = cornerRadiusPx - borderWidth.dp.value
                val gradientBorderBrush = Brush.sweepGradient(
                    colors = colors,
                    center = Offset(size.width.times(0.5F), size.height.times(0.5F)),
                )

                drawOutline(
                    outline = shape.createOutline(size, layoutDirection, this),
                    style = Stroke(
                        width = borderStrokePx,
                    ),
                    brush = gradientBorderBrush,
                )
                if (innerRadius > 0f) {
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(x = borderStrokePx, y = borderStrokePx),
                        size = size.copy(
                            width = size.width.minus(borderStrokePx * 2),
                            height = size.height.minus(borderStrokePx * 2),
                        ),
                        cornerRadius = CornerRadius(innerRadius),
                        blendMode = BlendMode.SrcOut,
                    )
                }
                // The rect is one pixel wider than the layout and a quarter of its height, and it
                // turns about the centre; SrcIn keeps it only where pixels are already painted, so
                // it shows as a moving highlight.
                rotate(rotationAngle) {
                    drawRect(
                        color = PerigeeColors.WorkoutTab.animationBorderColor,
                        size = Size(size.width.plus(1F), size.height.div(4)),
                        blendMode = BlendMode.SrcIn,
                    )
                }
            }
        }
    }
}
