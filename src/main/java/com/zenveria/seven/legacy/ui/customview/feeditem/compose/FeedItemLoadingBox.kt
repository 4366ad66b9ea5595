/*
 * Draws a static loading skeleton for a feed item from plain boxes, each clipped to a circle or
 * rounded rectangle and filled with the theme's surfaceContainerHigh color; it holds no state and
 * has no animation. The outer column stacks a header row above a full-width content block. Spacing
 * and heights come from SevenSpacing tokens, while bar widths are fixed dp values.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

// Placeholder skeleton shown in place of a feed item while it loads.
@Composable
fun FeedItemLoadingBox(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to this outer column; every child starts from a fresh
    // Modifier.
    Column(
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Padding comes before size, so the row reserves XXLarge plus twice XXSmall of height
            // for the avatar. Clipping before background keeps the fill inside the circle.
            Box(
                modifier = Modifier
                    .padding(vertical = SevenSpacing.XXSmall)
                    .size(size = SevenSpacing.XXLarge)
                    .clip(shape = CircleShape)
                    .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
            )
            // weight(1f) gives this column the width left after the avatar and the trailing bar.
            // This pushes the 90dp bar to the row's end.
            Column(
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                // The taller, 170dp title bar sits above a shorter, 70dp bar, separated by
                // XXSmall.
                Box(
                    modifier = Modifier
                        .height(height = SevenSpacing.large)
                        .width(width = 170.dp)
                        .clip(shape = RoundedCornerShape(SevenSpacing.XXSmall))
                        .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
                )
                Box(
                    modifier = Modifier
                        .height(height = SevenSpacing.standard)
                        .width(width = 70.dp)
                        .clip(shape = RoundedCornerShape(SevenSpacing.XXSmall))
                        .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
                )
            }
            Box(
                modifier = Modifier
                    .height(height = SevenSpacing.medium)
                    .width(width = 90.dp)
                    .clip(shape = RoundedCornerShape(SevenSpacing.XXSmall))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
            )
        }
        // This block is fixed at 85dp tall at any width, and its corner radius (small) is larger
        // than the bars' radius (XXSmall).
        Box(
            modifier = Modifier
                .height(height = 85.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(SevenSpacing.small))
                .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
        )
    }
}

@Preview
@Composable
fun FeedItemLoadingBox_Preview() {
    // The preview calls the skeleton with the default Modifier, so it shows no caller-supplied
    // padding or size.
    SevenTheme {
        FeedItemLoadingBox()
    }
}
