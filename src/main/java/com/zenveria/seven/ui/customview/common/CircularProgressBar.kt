/*
 * Renders a ring-shaped progress indicator whose gradient arc grows clockwise from the top over a
 * faint full-circle track. On first composition a flag flips from false to true, which moves the
 * animation target from 0 to progress, so the arc sweeps up over durationMillis. On each frame the
 * Canvas reads the animated value and turns it into a sweep angle.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Circular view with gradient progress
 *
 * @param progress progress value 0,1 - 1.0
 * @param radius half of component width
 * @param durationMillis progress animation duration, the will be rendered in this milliseconds
 * @param strokeWidth stroke width
 * @param trackColor starting track (background) color
 * @param gradientStart gradient start color
 * @param gradientEnd gradient end color
 */
@Composable
fun CircularProgressBar(
    progress: Float = .9f,
    radius: Dp = 78.dp,
    durationMillis: Int = 1000,
    strokeWidth: Dp = 6.dp,
    trackColor: Color = Color(0x66DADDF5),
    gradientStart: Color = Color(0xFF4FE0FF),
    gradientEnd: Color = Color(0xFF2BA8FF),
) {
    // Starting false makes the first animation target 0, so the arc begins empty rather than
    // already full.
    val animationStarted = remember { mutableStateOf(false) }
    val actualProgress = animateFloatAsState(
        targetValue = if(animationStarted.value) { progress } else { 0f },
        animationSpec = tween(durationMillis)
    )
    // A constant key runs this once per entry into composition; later changes to progress animate
    // from the current value because the flag stays true.
    LaunchedEffect(true) {
        animationStarted.value = true
    }
    Box (
        modifier = Modifier.size(radius * 2),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(radius * 2)) {
            val sWidth = strokeWidth.toPx()
            // Compose measures angles clockwise from three o'clock, so -90 starts both arcs at
            // twelve o'clock.
            val startAngle = -90f
            val useCenter = false
            val backgroundColor = trackColor
            val stroke = Stroke(width = sWidth, cap = StrokeCap.Round)
            drawArc(
                color = backgroundColor,
                startAngle = startAngle,
                sweepAngle = 360f,
                useCenter = useCenter,
                style = stroke, )
            // With default offsets the gradient runs diagonally from the canvas top-left to its
            // bottom-right.
            val gradient = Brush.linearGradient(listOf(gradientStart, gradientEnd))
            // Example: the default progress 0.9 gives 360 * 0.9 = 324 degrees once the animation
            // settles.
            val sweepAngle: Float = 360 * actualProgress.value
            val gradientStroke = Stroke(width = sWidth, cap = StrokeCap.Round)
            drawArc(
                brush = gradient,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = useCenter,
                style = gradientStroke, )
        }
    }
}

/**
 * Full progress shows the ring closing completely after animating up from empty.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 360)
@Composable
fun DefaultPreview() {
    CircularProgressBar(progress = 1f)
}
