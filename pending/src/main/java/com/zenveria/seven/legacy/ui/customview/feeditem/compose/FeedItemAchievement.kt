/*
 * Shows an achievement feed row: the achievement icon drawn over a base plate, followed by its
 * name and an optional description. AchievementInfo supplies the drawable, title and description,
 * and onClick is attached only to the icon. A hardcoded sample feeds the light and dark preview at
 * the end.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.extensions.clickableNoIndication
import com.zenveria.seven.ui.theme.SevenSize
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Sample data used only by FeedItemAchievementPreview below.
 */
val sampleAchievement = AchievementInfo(
    name = "Diamonds Are Forever",
    description = "Get promoted into the Diamond League.",
    resource = R.drawable.achievements_diamondsareforever
)

@Composable
fun FeedItemAchievement(
    data: AchievementInfo,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .padding(vertical = SevenSpacing.small)
            .padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The paint modifier comes before the Image's own painter, so the base plate is drawn
        // first and the achievement artwork lies on top of it. Both are bounded by
        // SevenSize.activityAchievementIconSize.
        Image(
            painter = painterResource(id = data.resource),
            contentDescription = data.name,
            modifier = Modifier
                .size(SevenSize.activityAchievementIconSize)
                .paint(
                    painterResource(id = R.drawable.achievements_base_plate),
                    contentScale = ContentScale.Fit,
                )
                .clickableNoIndication { onClick() }
        )
        // IntrinsicSize.Min sizes the column to the minimum intrinsic height of its texts instead
        // of letting it stretch.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = data.name, style = MaterialTheme.typography.titleMedium)
            // Description is optional, so when it is null the row shows just the name line and the
            // icon stays vertically centred against that single line.
            if (data.description != null) {
                Text(
                    text = data.description,
                    color = colorResource(id = R.color.textLightSecondary),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Renders the sample in both light and dark themes for the preview pane.
 */
@PreviewLightDark
@Composable
fun FeedItemAchievementPreview() {
    FeedItemAchievement(sampleAchievement)
}
