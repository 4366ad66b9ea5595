/*
 * Places content inside a white circle framed by a ring coloured with a horizontal gradient; the
 * outer box shapes and borders the circle, and the inner one fills it and insets the content.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircleWithGradientBorder(
    modifier: Modifier = Modifier,
    borderWidth: Dp,
    gradientColors: List<Color>,
    content: @Composable () -> Unit
) {
    // aspectRatio(1f) makes the box square, so CircleShape gives a true circle rather than an
    // oval.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(borderWidth, Brush.horizontalGradient(gradientColors), CircleShape)
        ,
    ) {
        // Padding comes after background, so the white fill reaches under the ring while the
        // content is kept borderWidth inside it.
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .padding(borderWidth),
        ) {
            content()
        }
    }
}
