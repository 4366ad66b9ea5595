/*
 * Shows one arena workout session as a feed row: a badge whose image and number color depend on
 * the session's arena day, followed by a title and a formatted duration. The arena day picks both
 * the badge tier and the title text, and a tap on the badge invokes the caller's callback.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.legacy.util.DateTimeUtils

@Composable
fun FeedItemArena(modifier: Modifier = Modifier, session: ROSevenWorkoutSession? = null, onArenaLongClick: () -> Unit = {}){
    // A null session or a null arenaDay becomes 0, which falls into the bronze tier below.
    val arenaDay = session?.arenaDay ?: 0
    // Tiers are checked in order as half-open ranges, so each day matches only the first bound it
    // is below. Day 0 gives bronze, and any day at or above daysCount gives the won badge with a
    // null color.
    val (image, textColor) = when {
        arenaDay < Arena.daysForSilver -> {
            Pair(R.drawable.ic_journey_arena_bronze, "#FFB45800")
        }
        arenaDay < Arena.daysForGold -> {
            Pair(R.drawable.ic_journey_arena_silver, "#FF8E90A6")
        }
        arenaDay < Arena.daysCount -> {
            Pair(R.drawable.ic_journey_arena_gold, "#FFE97E00")
        }
        else -> {
            Pair(R.drawable.ic_journey_arena_won, null)
        }
    }

    Row(modifier = modifier.padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The badge image and the day number are stacked and centered in one 60dp box. A tap uses
        // no ripple and invokes onArenaLongClick.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clickableWithoutRipple { onArenaLongClick() }
            ,contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(image),
                contentDescription = stringResource(R.string.arena),
                modifier = Modifier.size(60.dp)
            )

            // The day number is drawn only for bronze, silver and gold. The won tier has no color,
            // so its badge shows no number.
            textColor?.let {
                androidx.compose.material3.Text(
                    text = arenaDay.toString(),
                    color = Color(android.graphics.Color.parseColor(it)),
                    fontSize = 24.sp,
                )
            }
        }

        Column(modifier = Modifier
            .padding(start = 16.dp, end = 0.dp, bottom = 0.dp, top=0.dp)
            .height(IntrinsicSize.Min)
            , verticalArrangement = Arrangement.Top
            , horizontalAlignment = Alignment.Start) {
            // The completed title appears only when arenaDay equals daysCount exactly. A larger
            // day shows the won badge but still uses the day-numbered title.
            val title = when {
                arenaDay == Arena.daysCount -> stringResource(R.string.arena_completed)
                else -> stringResource(R.string.arena_day, arenaDay)
            }
            androidx.compose.material3.Text(
                text = title,
                style = sevenTypographyM3.badgeTitle
            )

            // A null session formats a duration of 0 through DateTimeUtils, which needs the
            // current Context.
            val durationText = DateTimeUtils.getTimeForDuration(LocalContext.current, session?.totalDuration ?: 0)
            androidx.compose.material3.Text(
                text = durationText,
                color = colorResource(id= R.color.textLightSecondary),
                style = sevenTypographyM3.badgeBody
            )
        }
    }
}
