/*
 * Draws a round badge filled with a top-to-bottom gradient between two fixed colors and holds no
 * content. The caller's modifier sets its size, and the aspect ratio of 1 keeps the shape a
 * circle.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun CheckmarkExtraWorkout(modifier: Modifier = Modifier) {
    // The clip comes before the background, so the gradient is painted only inside the circle.
    BoxWithConstraints(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFDE6F),
                        Color(0xFFFFAB1B),
                    )
                )
            ),
        content = { }
    )
}
