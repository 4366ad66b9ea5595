/*
 * Renders one feed row for a workout session's arena progress: a 60dp badge whose image and text
 * color are picked from the session's arena day, then a column with a title and the session
 * duration. Badge, text color and title are all derived from the single day value compared against
 * the silver, gold and total thresholds from Arena. The composable holds no state of its own, so a
 * new session passed in drives each recomposition.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.getDaysForGold
import com.zenveria.seven.legacy.model.entities.getDaysForSilver
import com.zenveria.seven.legacy.ui.compose.extensions.clickableNoIndication
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle

@Composable
fun FeedItemArena(
    modifier: Modifier = Modifier,
    session: ROSevenWorkoutSession? = null,
    onClick: () -> Unit = {}
) {
    // A missing session counts as day 0, which picks the bronze badge.
    val day = session?.arenaDay ?: 0
    // The first matching branch wins, so each threshold is checked in this order. Any day at or
    // past daysCount gets the won badge and no color.
    val (icon, color) = when {
        // If silver were 7, gold 14 and the count 21, day 5 would give bronze, 10 silver, 20 gold,
        // and 21 or more the won badge.
        day < Arena.getDaysForSilver() -> R.drawable.ic_journey_arena_bronze to "#FFB45800"
        day < Arena.getDaysForGold() -> R.drawable.ic_journey_arena_silver to "#FF8E90A6"
        day < Arena.getDaysCount() -> R.drawable.ic_journey_arena_gold to "#FFE97E00"
        else -> R.drawable.ic_journey_arena_won to null
    }
    // The caller's modifier comes first, so this padding applies inside whatever size the caller
    // sets.
    Row(
        modifier = modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only the badge responds to clicks; the text column beside it does not.
        Box(
            modifier = Modifier.size(60.dp).clickableNoIndication { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // Box children draw in order, so the day number below is centered on top of this
            // image.
            Image(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.arena),
                modifier = Modifier.size(60.dp)
            )
            // Color is null only for the won badge, so that badge shows no day number.
            color?.let {
                // The stored hex string is parsed through android.graphics.Color.parseColor each
                // time this Text composes.
                Text(
                    text = day.toString(),
                    fontSize = 24.sp,
                    color = Color(android.graphics.Color.parseColor(it)),
                )
            }
        }
        // IntrinsicSize.Min sizes the column to its texts' minimum intrinsic height.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The completed title needs an exact match with the count; a larger day still gets the
            // won badge above but shows the numbered day title.
            Text(
                text = if (day == Arena.getDaysCount()) {
                    stringResource(R.string.arena_completed)
                } else {
                    // The day is the format argument, so a missing session reads as day 0 here
                    // too.
                    stringResource(R.string.arena_day, day)
                },
                style = MaterialTheme.typography.badgeTitle
            )
            // A missing session shows a zero duration.
            Text(
                text = DateTimeUtils.getTimeForDuration(
                    LocalContext.current, session?.totalDuration ?: 0
                ),
                color = colorResource(R.color.textLightSecondary),
                style = MaterialTheme.typography.badgeBody
            )
        }
    }
}
