/*
 * Draws content inside a circle ringed by a horizontal gradient border. The outer Box is made
 * square, clipped to a circle and given the gradient border. The inner Box fills it with white and
 * insets the content by borderWidth, so the content sits inside the ring.
 */
package com.zenveria.seven.legacy.ui.customview.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircleWithGradientBorder(
    modifier: Modifier = Modifier,
    borderWidth: Dp,
    colors: List<Color>,
    content: @Composable () -> Unit
) {
    // The colours spread from left to right across the box's width.
    val brush = Brush.horizontalGradient(colors)
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(borderWidth, brush, CircleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // White is applied before padding, so it fills the whole circle. The border is drawn after
        // this content and stays visible on top.
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .padding(borderWidth)
        ) {
            content()
        }
    }
}
