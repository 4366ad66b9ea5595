/*
 * Draws a round green gradient badge with a white check icon centered inside, sized by the
 * caller's modifier; a preview shows it at 56dp.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun Checkmark(
    modifier: Modifier = Modifier
) {

    // BoxWithConstraints exposes maxWidth for the icon inset; clipping before the background keeps
    // the gradient inside the circle, and aspectRatio(1f) keeps width and height equal so the
    // circle stays round.
    BoxWithConstraints(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF2fff8b),
                        Color(0xFF00d960)
                    )
                )
            )
    ) {
        // Padding is a tenth of maxWidth on each side, so at 56dp the icon gets 5.6dp of inset per
        // side and a 44.8dp box, scaling with any size.
        val checkMarkModifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .padding(maxWidth * .1f)

        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "",
            modifier = checkMarkModifier,
            tint = Color.White
        )
    }
}

@Preview
@Composable
fun CheckmarkPreview() {
    MaterialTheme {
        Checkmark(modifier = Modifier.size(56.dp))
    }
}
