package com.zenveria.seven.ui.viewutils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp

/**
 * A Modifier that draws an animated, rotating rainbow gradient border.
 *
 * @param strokeWidth The thickness of the border in Dp.
 * @param shape The shape to clip and outline the border.
 * @param colors The colors of the rotating sweep gradient.
 * @param durationMillis Duration of one full rotation.
 */
fun Modifier.drawAnimatedBorder(
    strokeWidth: Dp,
    shape: Shape,
    colors: List<Color> = listOf(
        Color.Red,
        Color.Magenta,
        Color.Blue,
        Color.Cyan,
        Color.Green,
        Color.Yellow,
        Color.Red
    ),
    durationMillis: Int
) = composed {

    // One full turn per durationMillis at constant speed. Restart jumps from 360 back to 0, which
    // is the same angle, so no jump shows.
    val infiniteTransition = rememberInfiniteTransition()
    val animatedAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    Modifier.clip(shape).drawWithCache {
        val strokeWidthPx = strokeWidth.toPx()
        val outline = shape.createOutline(size, layoutDirection, this)
        val outlineRect = outline.bounds
        onDrawWithContent{
            // Draw existing content
            drawContent()

            val nativeCanvas = drawContext.canvas.nativeCanvas
            // The layer keeps SrcIn blending against the outline drawn inside it, not the content
            // below. restoreToCount then composites the result back.
            val checkPoint = nativeCanvas.saveLayer(null, null)
            // The stroke is centred on the outline and clip(shape) removes its outer half, so
            // doubling leaves strokeWidth visible. Gray only acts as a mask and never shows.
            drawOutline(outline, Color.Gray, style = Stroke(strokeWidthPx * 2))
            // The gradient only shows where the outline was drawn (SrcIn)
            rotate(animatedAngle) {
                // The circle is drawn rotated and cut to the stroke, so only the band of gradient
                // under the outline appears.
                drawCircle(
                    brush = Brush.sweepGradient(duplicateAndShiftList(colors)),
                    radius = size.width,
                    blendMode = BlendMode.SrcIn
                )
            }
            nativeCanvas.restoreToCount(checkPoint)
        }
    }
}

/**
 * Appends the first colour so the sweep ends where it starts, with no seam at 0/360 degrees. For
 * example, [Red, Blue] becomes [Red, Blue, Red]. An empty list throws.
 */
fun duplicateAndShiftList(list: List<Color>): List<Color> {
    return list.toMutableList().apply {
        add(first())
    }
}
