/*
 * Draws an animated ring-shaped progress indicator in Compose: a full track circle with a gradient
 * arc on top whose sweep is proportional to progress. A remembered flag starts false so the first
 * frame targets zero. An effect flips it once after composition, and animateFloatAsState then
 * eases the arc up to the requested fraction. The canvas reads the animated value on every frame
 * and turns it into a sweep angle in degrees.
 */
package com.zenveria.seven.legacy.ui.customview.common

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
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
    progressColor: Color = Color(0xFF4FE0FF),
    endColor: Color = Color(0xFF2BA8FF)
) {
    // Held false on the first composition so the animation has a starting point of zero; without
    // it the arc would appear already filled.
    var playAnimation by remember { mutableStateOf(false) }

    // Target follows progress once the flag is set, so a later progress change animates from the
    // current sweep rather than from zero. The duration is in milliseconds.
    val animatedProgress = animateFloatAsState(
        targetValue = if (playAnimation) progress else 0f,
        animationSpec = tween(animationDuration)
    )

    // The constant key makes this run once per entry into composition, which starts the fill
    // animation a single time.
    LaunchedEffect(true) {
        playAnimation = true
    }

    Box(
        modifier = Modifier.size(radius * 2f),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .size(radius * 2f)
        ) {
            // Track ring, then the animated progress arc starting at the top
            val stroke = strokeWidth.toPx()
            // Subtracting the stroke keeps the ring inside the canvas: with radius 78dp the canvas
            // is 156dp, and a 6dp stroke gives a 75dp centre-line radius whose outer edge lands
            // exactly on 78dp.
            drawCircle(
                color = trackColor,
                radius = (size.minDimension - stroke) / 2f,
                style = Stroke(stroke)
            )
            // A start angle of -90 degrees is twelve o'clock, and the sweep runs clockwise;
            // progress 0.9 gives 324 degrees. Insetting by half the stroke puts the arc on the
            // same centre line as the track.
            drawArc(
                brush = Brush.sweepGradient(listOf(progressColor, endColor)),
                startAngle = -90f,
                sweepAngle = 360f * animatedProgress.value,
                useCenter = false,
                topLeft = Offset(stroke / 2f, stroke / 2f),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(stroke, cap = StrokeCap.Round)
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
fun DefaultPreview() {
    // Progress 1f shows the arc closing into a full circle.
    CircularProgressBar(progress = 1f)
}
