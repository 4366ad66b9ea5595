/*
 * Draws a circular badge filled with a top-to-bottom green gradient and a white check icon
 * centered inside it. BoxWithConstraints exposes the box's maximum width so the icon scales with
 * the badge.
 */
package com.zenveria.seven.ui.customview.arena

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R

@Composable
fun Checkmark(modifier: Modifier = Modifier) {
    // aspectRatio(1f) keeps the box square so the CircleShape clip gives a true circle, and the
    // gradient background is painted inside that clip.
    BoxWithConstraints(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(
                brush = Brush.verticalGradient(listOf(Color(0xFF2FFF8B), Color(0xFF00D960)))
            )
    ) {
        // The icon's side is 40% of the maximum width, so a 50dp badge gets a 20dp check.
        Icon(
            imageVector = Icons.TwoTone.Check,
            contentDescription = stringResource(R.string.check),
            modifier = Modifier
                .align(Alignment.Center)
                .size(maxWidth * 0.4f),
            tint = Color.White
        )
    }
}
