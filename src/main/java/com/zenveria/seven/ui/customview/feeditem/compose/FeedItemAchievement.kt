/*
 * Renders one achievement entry in a feed as a row: a 60dp badge image drawn over a base-plate
 * graphic, then a text column with the achievement's name and, if it has one, its description. A
 * sample achievement feeds a preview composable, so the layout can be viewed without real data.
 * The caller's modifier and click handler reach only the row padding and the badge image.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3

/**
 * Its description is non-null, so the preview shows both text lines.
 */
val sampleAchievement = AchievementInfo(
    name = "Diamonds Are Forever",
    description = "Get promoted into the Diamond League.",
    resource = R.drawable.achievements_diamondsareforever
)

@Composable
@Preview(showBackground = true)
fun FeedItemAchievementPreview() {
    FeedItemAchievement(sampleAchievement)
}

@Composable
fun FeedItemAchievement(
    info: AchievementInfo,
    modifier: Modifier = Modifier, onClick: () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(12.dp)
    ) {
        // The badge art is the Image's own painter, while the plate comes from Modifier.paint,
        // which draws before the content, so the badge always sits on top of the plate. Both fill
        // the same 60dp box. Only this image forwards taps to onClick, which does nothing by
        // default.
        Image(
            painter = painterResource(info.resource),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .paint(
                    painterResource(R.drawable.achievements_base_plate),
                    contentScale = ContentScale.Fit
                )
                .clickableWithoutRipple {
                    onClick()
                }
        )
        // The start padding keeps the text 16dp from the badge. IntrinsicSize.Min limits the
        // column to the minimum intrinsic height of its texts.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp)
                .height(IntrinsicSize.Min)
        ) {
            Text(
                info.name,
                style = sevenTypographyM3.badgeTitle
            )
            // When the description is null, only the title line is composed.
            if (info.description != null) {
                Text(
                    info.description,
                    color = colorResource(R.color.textLightSecondary),
                    style = sevenTypographyM3.badgeBody
                )
            }
        }
    }
}
