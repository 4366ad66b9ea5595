/*
 * Renders the stats card shown on another user's profile: a heading, a sentence about this week's
 * workouts, and a rounded panel holding a two-by-two grid of tappable stat tiles.
 * StatsViewOthersProfile reads every value from StatsDataOthers, formats it to text and hands it
 * to StatsItem, which places an icon beside a value and its label. Each tile's tap goes through a
 * small private helper that sends one OnStatsItemOthersClicked case to onItemClicked. When no
 * callback is given, that callback is ignoreClick, so taps have no effect.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.sevenTypography

@Composable
fun StatsItem(modifier: Modifier, @DrawableRes iconId: Int, value: String, label: String) {
    // The positional arguments are the horizontal arrangement and the vertical alignment. With a
    // single child, SpaceBetween places that child at the start.
    Row(
        modifier = modifier,
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = value, style = sevenTypography.titleLarge
                )
                Text(
                    text = label, style = sevenTypography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun StatsViewOthersProfile(
    modifier: Modifier,
    statsData: StatsDataOthers,
    onItemClicked: (OnStatsItemOthersClicked) -> Unit = ::ignoreClick
) {
    Column(
        modifier = modifier
    ) {
        Text(text = stringResource(R.string.stats), style = sevenTypography.titleLarge)
        Spacer(modifier = Modifier.height(4.dp))
        // Zero workouts uses a separate string resource instead of the plural one. For any other
        // count, such as 3, the plural form for 3 is selected, and firstName and 3 are passed as
        // its format arguments.
        val workoutsText = if (statsData.numWorkoutsThisWeek == 0) {
            stringResource(R.string.user_hasnt_been_active_lately, statsData.firstName)
        } else {
            pluralStringResource(
                R.plurals.user_worked_out_num_times,
                statsData.numWorkoutsThisWeek,
                statsData.firstName,
                statsData.numWorkoutsThisWeek
            )
        }
        Text(
            text = workoutsText,
            color = sevenColorScheme.textLightSecondary,
            style = sevenTypography.bodyMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .background(
                    sevenColorScheme.surface2,
                    RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 14.dp, vertical = 12.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The click lambda is remembered with onItemClicked as its key. The same instance
                // is reused across recompositions until the callback changes, so clickable
                // receives a stable onClick.
                val onChallengeClick = remember(onItemClicked) {
                    { onChallengeClicked(onItemClicked) }
                }
                // Giving both tiles weight(1f) splits the row width evenly between them. The
                // percentage is formatted with the default locale, so challengePercent 42 becomes
                // "42%".
                StatsItem(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable(onClick = onChallengeClick), R.drawable.icon_stats_seven_month,
                    String.format("%d%%", statsData.challengePercent),
                    stringResource(R.string.challenge_short)
                )
                val onAchievementsClick = remember(onItemClicked) {
                    { onAchievementsClicked(onItemClicked) }
                }
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable(onClick = onAchievementsClick), R.drawable.icon_trophy,
                    String.format("%d%%", statsData.achievementsPercent),
                    stringResource(R.string.achievements)
                )
            }
            // Separates the first row of tiles from the second inside the rounded panel.
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                verticalAlignment = Alignment.Top
            ) {
                val onStreakClick = remember(onItemClicked) {
                    { onStreakClicked(onItemClicked) }
                }
                // streakDays serves both as the plural quantity and as the format argument. A
                // value of 1 therefore picks the singular "days" form and fills in 1.
                StatsItem(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(onClick = onStreakClick), R.drawable.icon_post_workout_streak,
                    pluralStringResource(R.plurals.days_c, statsData.streakDays, statsData.streakDays),
                    stringResource(R.string.current_streak))
                val onTotalTimeClick = remember(onItemClicked) {
                    { onTotalTimeClicked(onItemClicked) }
                }
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable(onClick = onTotalTimeClick),
                    R.drawable.icon_stats_total_time,
                    if (statsData.timeMinutes < 60L) {
                        String.format("%d %s", statsData.timeMinutes, stringResource(R.string.short_minutes))
                    } else {
                        String.format("%d %s", statsData.timeMinutes / 60L, stringResource(R.string.short_hours))
                    }, stringResource(R.string.total_time)
                )
            }
        }
    }
}

/**
 * Default no-op callback, so callers that don't handle taps can omit onItemClicked.
 */
private fun ignoreClick(it: OnStatsItemOthersClicked) { }

/**
 * Each of these helpers maps one tile to a fixed event case and forwards it to the supplied
 * callback. This one reports the challenge tile.
 */
private fun onChallengeClicked(onClicked: (OnStatsItemOthersClicked) -> Unit) {
    onClicked.invoke(OnStatsItemOthersClicked.SevenMonthChallengeClicked)
}

/**
 * Reports a tap on the achievements tile.
 */
private fun onAchievementsClicked(onClicked: (OnStatsItemOthersClicked) -> Unit) {
    onClicked.invoke(OnStatsItemOthersClicked.AchievementsClicked)
}

/**
 * Reports a tap on the current streak tile.
 */
private fun onStreakClicked(onClicked: (OnStatsItemOthersClicked) -> Unit) {
    onClicked.invoke(OnStatsItemOthersClicked.CurrentStreakClicked)
}

/**
 * Reports a tap on the total time tile.
 */
private fun onTotalTimeClicked(onClicked: (OnStatsItemOthersClicked) -> Unit) {
    onClicked.invoke(OnStatsItemOthersClicked.TotalTimeClicked)
}
