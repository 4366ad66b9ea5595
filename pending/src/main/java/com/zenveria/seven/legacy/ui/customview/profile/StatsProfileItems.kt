/*
 * Shows four profile dashboard rows in a column, top-aligned and start-aligned: achievements,
 * stats, duels and the challenge. Each row has an icon, a title and a count taken from StatsData,
 * and each reports its own StatsItem through the one shared click callback.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.ui.theme.PreviewContainer

@Composable
fun StatsProfileItems(
    modifier: Modifier,
    data: StatsData,
    onItemKlick: (StatsItem) -> Unit,
    hasReachedIntroLesson: Boolean = false
) {


    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Wrapping each lambda in remember keyed on onItemKlick keeps the same lambda instance
        // across recompositions until the caller passes a new callback.
        DashboardItem(
            R.drawable.icon_trophy,
            stringResource(R.string.achievements),
            stringResource(R.string.num_achievement, data.numAchievement),
            remember(onItemKlick) { { onItemKlick(StatsItem.ACHIEVEMENTS) } },
            hasReachedIntroLesson = hasReachedIntroLesson
        )
        // numStats is passed twice: first to pick the plural form, then as the format argument.
        // For example, 1 selects the singular form.
        DashboardItem(
            R.drawable.icon_profile_menu_chart,
            stringResource(R.string.stats),
            pluralStringResource(R.plurals.num_workouts_c, data.numStats, data.numStats),
            remember(onItemKlick) { { onItemKlick(StatsItem.STATS) } },
            hasReachedIntroLesson = hasReachedIntroLesson
        )
        // The duels item never passes the flag, so it always uses the default.
        DashboardItem(
            R.drawable.icon_duel_small,
            stringResource(R.string.duels),
            stringResource(R.string.count_active, data.numDuels),
            remember(onItemKlick) { { onItemKlick(StatsItem.DUELS) } }
        )
        // num7MC works the same way as numStats, choosing the plural form and filling the day
        // count.
        DashboardItem(
            R.drawable.icon_profile_menu_heart,
            stringResource(R.string.category_seven_month_challenge_title),
            pluralStringResource(R.plurals.days_c, data.num7MC, data.num7MC),
            remember(onItemKlick) { { onItemKlick(StatsItem.CHALLENGE) } },
            hasReachedIntroLesson = hasReachedIntroLesson
        )
    }
}


@Preview
@Composable
fun StatsProfileItemsPreview() {
    PreviewContainer {
        // The empty lambda ignores clicks, and hasReachedIntroLesson keeps its default of false.
        StatsProfileItems(Modifier, data = StatsData(), {})
    }
}
