/*
 * Draws a full-width, 56 dp pill-shaped button with a blue vertical gradient and a matching
 * shadow, with the unlock-all-workouts text at the start and a white club icon at the end. A tap
 * anywhere on the row calls onClick. The caller's modifier is applied first, so any size or
 * placement it sets comes before the fixed height and styling.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * "Join Seven Club" / "Unlock All Workouts" button
 */
@Composable
fun JoinSevenClubButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters here: shadow and background both use CircleShape, and clip comes
    // before clickable so the ripple stays inside the pill. Padding comes last, so it insets only
    // the content and not the touch area or the background. The start padding is medium and the
    // end padding is small, which keeps the 40 dp icon close to the rounded right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(
                elevation = 6.dp,
                shape = CircleShape,
                spotColor = Color(0xFF0080FF)
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF00C5FF),
                        Color(0xFF0080FF)
                    )
                ),
                shape = CircleShape
            )
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(start = SevenSpacing.medium, end = SevenSpacing.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween pushes this text to the start and the icon to the end. The text keeps the
        // theme's titleMedium size but is forced white to stand out on the gradient.
        Text(
            text = stringResource(R.string.unlock_all_workouts),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )

        // At 40 dp inside the 56 dp row, the icon leaves 8 dp above and below. The tint recolours
        // the drawable white whatever its own colours are.
        Icon(
            painter = painterResource(R.drawable.ic_seven_club),
            contentDescription = "Seven Club",
            modifier = Modifier.size(40.dp),
            tint = Color.White
        )
    }
}
