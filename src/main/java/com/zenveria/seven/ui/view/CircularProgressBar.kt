/*
 * Draws a ring-shaped progress indicator in Compose: a full translucent track circle, with a
 * gradient arc over it that sweeps clockwise from the top. On first composition the arc animates
 * from zero to the given progress over animationDuration milliseconds, started by a one-shot state
 * flag. The box and the canvas are both sized to twice the radius. A preview function renders the
 * ring filled to one.
 */
package com.zenveria.seven.ui.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressBar(
    progress: Float = 0.9f,
    radius: Dp = 78.dp,
    animationDuration: Int = 1000,
    strokeWidth: Dp = 6.dp,
    trackColor: Color = Color(0x66DADDF5),
    startColor: Color = Color(0xFF4FE0FF),
    endColor: Color = Color(0xFF2BA8FF)
) {
    // This starts false so the first frame draws an empty arc, which gives the animation a start
    // value of zero.
    var active by remember {
        mutableStateOf(false)
    }

    // The value animates toward progress once active is true, and later changes to progress
    // animate from the current value, for example from 0.5 to 0.9 over the same tween.
    val currentProgress by animateFloatAsState(
        targetValue = if (active) progress else 0f,
        animationSpec = tween(animationDuration)
    )

    // The constant key makes this run only once, when the composable enters composition, which
    // flips active and starts the fill.
    LaunchedEffect(key1 = true) { active = true }
    // With the default 78.dp radius this is 156.dp.
    val radiusDiameter = radius * 2f

    Box(
        modifier =
            Modifier.size(radiusDiameter),
                contentAlignment = Alignment.Center
    ) {

        Canvas(
            modifier = Modifier
                .size(radiusDiameter)
        ) {
            // The full 360 degree track is drawn first so the progress arc paints over it.
            drawArc(
                color = trackColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(
                    strokeWidth.toPx(),
                    cap = StrokeCap.Round
                )
            )

            // The arc starts at -90 degrees, which is 12 o'clock, and sweeps 360 times the
            // animated value, so 0.9 gives 324 degrees. With no offsets given, the gradient runs
            // diagonally from the canvas's top-left corner toward its bottom-right.
            drawArc(
                brush = Brush.linearGradient(
                    listOf(
                        startColor,
                        endColor
                    )
                ),
                startAngle = -90f,
                sweepAngle = 360f * currentProgress,
                useCenter = false,
                style = Stroke(
                    strokeWidth.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
    }

}

/**
 * The preview shows the ring at progress 1, a full circle, on a 360 by 360 dp area with a
 * background.
 */
@Composable
@Preview(showBackground = true, widthDp = 360, heightDp = 360)
fun DefaultPreview() {
    CircularProgressBar(
        progress = 1f
    )
}
