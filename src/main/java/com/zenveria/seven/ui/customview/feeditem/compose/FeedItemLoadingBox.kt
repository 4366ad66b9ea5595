/*
 * Draws a skeleton placeholder shaped like a feed item: a header row with a round avatar, two
 * stacked text bars and a tag bar, then a wide content block below. One shimmer modifier on the
 * outer column animates every placeholder together. Every bar is filled with MaterialTheme's
 * surfaceContainerHigh color, so the block follows the active color scheme. A preview shows it in
 * light and dark modes.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.valentinilk.shimmer.shimmer

/**
 * Takes only a modifier, so the caller controls outer size and placement; the header row and
 * content box both fill the maximum width they are given.
 */
@Composable
fun FeedItemLoadingBox(
    modifier: Modifier = Modifier
) {
    // Shimmer is chained after the caller's modifier and wraps the whole column, so a single sweep
    // runs across all child boxes instead of each one animating on its own.
    Column(
        modifier = modifier
            .shimmer(),
        verticalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // header
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.xSmall),
            verticalAlignment = Alignment.Top
        ) {
            // avatar
            Box(
                modifier = Modifier
                    .padding(vertical = SevenSpacing.XXSmall)
                    .size(size = SevenSpacing.XXLarge)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )

            // Weight 1f gives this column whatever width is left after the avatar and the fixed
            // 90.dp tag, which keeps the tag at the row's right end.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.XXSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // user name
                Box(
                    modifier = Modifier
                        .height(height = SevenSpacing.large)
                        .width(170.dp)
                        .clip(RoundedCornerShape(SevenSpacing.XXSmall))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                )

                // timestamp
                Box(
                    modifier = Modifier
                        .height(height = SevenSpacing.standard)
                        .width(70.dp)
                        .clip(RoundedCornerShape(SevenSpacing.XXSmall))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                )
            }

            // tag
            Box(
                modifier = Modifier
                    .height(height = SevenSpacing.medium)
                    .width(90.dp)
                    .clip(RoundedCornerShape(SevenSpacing.XXSmall))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )
        }

        // content
        Box(
            modifier = Modifier
                .height(height = 85.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(SevenSpacing.small))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        )
    }
}

/**
 * Produces two previews, one for the light theme and one for the dark theme, so the placeholder
 * colors can be checked in both.
 */
@PreviewLightDark
@Composable
fun FeedItemLoadingBox_Preview() {
    SevenTheme {
        // Called with the default modifier, so the preview shows the unmodified layout.
        FeedItemLoadingBox()
    }
}
