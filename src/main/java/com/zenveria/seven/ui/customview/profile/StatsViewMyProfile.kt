/*
 * Renders four tappable profile rows in a column, each built by DashboardItem from an icon, a
 * localized title and a count subtitle taken from a StatsData. StatsViewMyProfile picks the
 * resources for each row and wraps each click so onItemClick receives the matching StatsItem. The
 * preview feeds sample counts to the layout tooling.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.sevenTypography

/**
 * One row: a leading icon with the title over the subtitle on the left, and a chevron on the
 * right; a tap anywhere in the row calls onClick.
 */
@Composable
fun DashboardItem(
    @DrawableRes icon: Int,
    title: String,
    subTitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified
) {
    // clickable comes before padding, so the 12dp vertical padding lies inside the touch area;
    // SpaceBetween pushes the chevron to the far end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the default Color.Unspecified tint, Icon draws the drawable in its own colors;
            // the null contentDescription leaves the meaning to the title text beside it.
            Icon(
                modifier = Modifier.size(40.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = tint
            )
            Spacer(modifier = Modifier.width(20.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = sevenTypography.titleMedium,
                )
                Text(
                    text = subTitle,
                    color = sevenColorScheme.textLightSecondary,
                    style = sevenTypography.bodyMedium
                )
            }
        }
        // The chevron keeps Icon's default content-color tint.
        Icon(modifier = Modifier.size(20.dp),
            painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = null)
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewWorkoutDashboard() {
    StatsViewMyProfile(
        modifier = Modifier.fillMaxWidth(),
        statsData = StatsData(32, 32, 32, 32)
    )
}

/**
 * No row passes tint, so every icon is drawn untinted; onItemClick defaults to a no-op, so the
 * rows still respond to taps but do nothing unless a handler is given.
 */
@Composable
fun StatsViewMyProfile(
    modifier: Modifier,
    statsData: StatsData,
    onItemClick: (StatsItem) -> Unit = { },
    ) {

    Column(modifier = modifier) {
        // The achievements subtitle is a plain string with the count as its format argument, so
        // its wording does not change between singular and plural.
        DashboardItem(
            icon = R.drawable.icon_trophy,
            title = stringResource(id = R.string.achievements),
            subTitle = stringResource(id = R.string.num_achievement, statsData.numAchievement),
            onClick = { onItemClick(StatsItem.Achievements) },
        )

        // pluralStringResource uses count to pick the plural form and the repeated value to fill
        // the placeholder; in English, for example, 1 selects the "one" form and 32 the "other"
        // form.
        DashboardItem(
            icon = R.drawable.icon_profile_menu_chart,
            title = stringResource(id = R.string.stats),
            subTitle = pluralStringResource(id = R.plurals.num_workouts_c, count = statsData.numStats, statsData.numStats),
            onClick = { onItemClick(StatsItem.Stats) },
        )

        DashboardItem(
            icon = R.drawable.icon_duel_small,
            title = stringResource(id = R.string.duels),
            subTitle = stringResource(id = R.string.count_active, statsData.numDuels),
            onClick = { onItemClick(StatsItem.Duels) },
        )

        // This row follows the stats row, with num7MC choosing the form of the days string.
        DashboardItem(
            icon = R.drawable.icon_profile_menu_heart,
            title = stringResource(id = R.string.category_seven_month_challenge_title),
            subTitle = pluralStringResource(id = R.plurals.days_c, count = statsData.num7MC, statsData.num7MC),
            onClick = { onItemClick(StatsItem.SevenMonthChallenge) },
        )
    }
}
