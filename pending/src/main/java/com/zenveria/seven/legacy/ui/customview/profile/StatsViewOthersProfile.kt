/*
 * Renders the stats panel for another user's profile in Compose: a heading, a sentence about this
 * week's workouts, and a rounded card that holds four StatsItem cells in two rows.
 * StatsViewOthersProfile reads fields from StatsDataOthers, turns each one into a finished title
 * string, and passes it to StatsItem with an icon and a subtitle resource. StatsItem only lays
 * these out. No state is kept here, so each recomposition formats the text again from the data
 * passed in. Taps leave through onItemClick, and each cell sends its own OnStatsItemOthersClicked
 * value.
 */
package com.zenveria.seven.legacy.ui.customview.profile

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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.ui.compose.theme.sevenTypography
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightSecondary

/**
 * An icon beside a title stacked over a subtitle. The caller's modifier sets the cell's size and
 * click handling.
 */
@Composable
fun StatsItem(
    modifier: Modifier,
    icon: Int,
    title: String,
    subtitle: String
){
    // This Row uses SpaceBetween but has one child, so the content sits at the start of the width
    // the caller's modifier gives it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            // The icon is decorative because the title and subtitle carry the meaning. Unspecified
            // tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(40.dp)
            )
            // Fixed 8dp gap between the 40dp icon and the text column.
            Spacer(modifier = Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    style = sevenTypography.titleLarge
                )

                // The subtitle takes the muted secondary text color. The title keeps the style's
                // default color.
                Text(
                    text = subtitle,
                    style = sevenTypography.bodySmall,
                    color = MaterialTheme.colorScheme.textLightSecondary
                )
            }
        }
    }
}

/**
 * Shows the heading, a weekly activity line using the first name, and a 2x2 grid of stats. Each
 * cell reports its own click type through onItemClick, which does nothing by default.
 */
@Composable
fun StatsViewOthersProfile(
    modifier: Modifier,
    others: StatsDataOthers,
    onItemClick: (OnStatsItemOthersClicked) -> Unit = {}
){
    // The caller's modifier sizes and places the whole panel. The children stack from the top-left
    // with no spacing of their own.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Text(
            text = stringResource(id = R.string.stats),
            style = sevenTypography.titleLarge
        )
        // The zero case uses a separate string that only takes the first name. Any other count,
        // including a negative one, goes to the plural resource. There the current locale's plural
        // rules choose the form from numWorkoutsThisWeek, and the name and count fill the format
        // arguments.
        Text(
            text = if (others.numWorkoutsThisWeek == 0) {
                stringResource(id = R.string.user_hasnt_been_active_lately, others.firstName)
            }
            else {
                pluralStringResource(
                    id = R.plurals.user_worked_out_num_times,
                    count = others.numWorkoutsThisWeek,
                    others.firstName,
                    others.numWorkoutsThisWeek
                )
            },
            style = sevenTypography.bodyMedium,
            color = sevenColorScheme.textLightSecondary
        )

        // This 12dp gap separates the text lines from the card below.
        Spacer(modifier = Modifier.height(12.dp))

        // Background comes before padding in the chain, so the rounded surface2 fill also covers
        // the padded area. With the order reversed, the fill would shrink inside the padding.
        Column(modifier = Modifier
            .background(sevenColorScheme.surface2, RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp, horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top row: challenge progress and achievements. Alignment.Top keeps cells of different
            // heights lined up at their top edges.
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Each item in a row has weight 1f, so the two cells split the width equally. The
                // click area covers the whole cell.
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = true)
                        .clickable {
                            // This runs on each tap and passes the constant for this cell. The
                            // handler decides what follows.
                            onItemClick(OnStatsItemOthersClicked.SevenMonthChallengeClicked)
                        },
                    icon = R.drawable.icon_stats_seven_month,
                    title = "%d%%".format(others.challengePercent),
                    subtitle = stringResource(R.string.challenge_short)
                )
                // This cell is built like the challenge cell. "%d%%" prints the integer followed
                // by a literal percent sign, so 75 shows as "75%". %d needs an integer value, or
                // format throws.
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = true)
                        .clickable {
                            onItemClick(OnStatsItemOthersClicked.AchievementsClicked)
                        },
                    icon = R.drawable.icon_trophy,
                    title = "%d%%".format(others.achievementsPercent),
                    subtitle = stringResource(R.string.achievements)
                )

            }
            // This 24dp gap sets the vertical space between the two rows of cells.
            Spacer(modifier = Modifier.height(24.dp))
            // Bottom row: current streak and total time, with the same equal-weight layout as the
            // top row.
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The streak title comes from the days_c plural resource. streakDays serves as
                // both the count that picks the form and the number shown, so in English 1 and 5
                // would use different forms.
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = true)
                        .clickable {
                            onItemClick(OnStatsItemOthersClicked.CurrentStreakClicked)
                        },
                    icon = R.drawable.icon_post_workout_streak,
                    title = pluralStringResource(R.plurals.days_c, count = others.streakDays, others.streakDays),
                    subtitle = stringResource(id = R.string.current_streak)
                )

                // Minutes show as-is below 60. From 60 up, whole hours come from integer division,
                // which drops the remainder: 59 shows 59 minutes, 60 and 119 both show 1 hour, 120
                // shows 2.
                val title = if (others.timeMinutes < 60) {
                    "%d %s".format(others.timeMinutes, stringResource(id = R.string.short_minutes))
                } else {
                    "%d %s".format(others.timeMinutes/60, stringResource(id = R.string.short_hours))
                }
                // This cell shows the title worked out just above, so its units follow the
                // 60-minute threshold.
                StatsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = true)
                        .clickable {
                            // Tapping anywhere in the total-time cell sends TotalTimeClicked.
                            onItemClick(OnStatsItemOthersClicked.TotalTimeClicked)
                        },
                    icon = R.drawable.icon_stats_total_time,
                    title = title,
                    subtitle = stringResource(id = R.string.total_time)
                )

            }
        }

    }
}
