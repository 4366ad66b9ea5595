/*
 * Renders a workout summary as an icon beside up to three stacked text lines, all taken from a
 * WorkoutDisplayInfo. WorkoutInfoCard wraps WorkoutInfo in a Material3 Card and passes both click
 * callbacks through unchanged. The caller's modifier goes on the Card only. Each callback is
 * optional, and a null one leaves its element without a clickable modifier.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo

/**
 * Renders twice, once in the light theme and once in the dark theme, using sample text to check
 * the card's layout.
 */
@PreviewLightDark
@Composable
fun WorkoutCard_Preview() {
    SevenTheme {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            WorkoutInfoCard(
                workoutDisplayInfo = WorkoutDisplayInfo(
                    icon = com.zenveria.seven.R.drawable.banner_chairs,
                    title = "Skystepper",
                    subtitleStats = "Circuit 4 • 3/3",
                    stats = "LIV workout • 28.285KCAL"
                )
            )
        }
    }
}

@Composable
fun WorkoutInfo(
    workoutDisplayInfo: WorkoutDisplayInfo,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onImageClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable { onClick() } else it }
            .padding(SevenSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(workoutDisplayInfo.icon),
            contentDescription = stringResource(R.string.achievement),
            modifier = Modifier
                .size(54.dp)
                .let { if (onImageClick != null) it.clickable { onImageClick() } else it }
        )

        Column(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is skipped only when null, so an empty title still takes up a Text slot,
            // unlike the two lines below it.
            workoutDisplayInfo.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            workoutDisplayInfo.subtitleStats?.let {
                // A null or empty subtitle is left out entirely, so no blank line is drawn.
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium,
                        color = colorResource(R.color.textLightSecondary)
                    )
                }
            }
            workoutDisplayInfo.stats?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium,
                        color = colorResource(R.color.textLightSecondary)
                    )
                }
            }
        }
    }
}

@Composable
fun WorkoutInfoCard(
    workoutDisplayInfo: WorkoutDisplayInfo,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onImageClick: (() -> Unit)? = null
) {
    Card(
        modifier = modifier
    ) {
        // No modifier is passed here, so the row uses its default and fills the card's width.
        WorkoutInfo(
            workoutDisplayInfo = workoutDisplayInfo,
            onClick = onClick,
            onImageClick = onImageClick
        )
    }
}
