/*
 * Draws a circular badge filled with a vertical two-colour gradient, with a white checkmark
 * centred in it. CheckmarkExtraWorkout builds the circle and hands the drawing of the mark to
 * PlanCheckmarkIcon, which callers can also use on its own with any tint.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenveria.seven.R
import androidx.compose.foundation.shape.CircleShape

@Composable
fun CheckmarkExtraWorkout(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then clip, aspectRatio and background, so the
    // gradient is painted only inside a square clipped to a circle rather than an oval.
    BoxWithConstraints(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFDE6F),
                        Color(0xFFFFAB1B)
                    )
                )
            ),
        contentAlignment = Alignment.Center,
        content = {
            PlanCheckmarkIcon(
                modifier = Modifier.fillMaxSize(fraction = 0.5f),
                tint = Color.White
            )
        }
    )
}

/**
 * The plan checkmark drawn in the given tint.
 */
@Composable
fun PlanCheckmarkIcon(modifier: Modifier = Modifier, tint: Color) {
    // A null contentDescription makes accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}
