/*
 * Renders one workout entry in a feed: an optional note, then a content block with a tappable icon
 * beside a column of up to three text lines. Each line is shown only when its WorkoutDisplayInfo
 * field is non-null, and the two stat lines must also be non-empty. The icon's tap is passed to
 * the caller through onAchievementImageClick.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.feedItemNote
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo

/**
 * A top-level public bullet character, so code outside this file can use it.
 */
const val INFO_DELIMITER = "\u2022"

/**
 * The modifier applies only to the outer column. The click callback defaults to a no-op, so the
 * icon stays clickable even when no handler is given.
 */
@Composable
internal fun FeedItemWorkoutSession(
    workout: WorkoutDisplayInfo,
    modifier: Modifier = Modifier,
    onAchievementImageClick: () -> Unit = { }
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null note hides the note entirely, but an empty string still renders an empty Text
        // with its 12dp top padding.
        workout.note?.let {
            Text(
                modifier = Modifier
                    .padding(top = 12.dp),
                text = it,
                style = sevenTypographyM3.feedItemNote,
            )
        }
        FeedItemContent {
            Row(
                modifier = Modifier
                    .padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ) {
                // The content description is always the fixed achievement string, whatever
                // drawable workout.icon points to.
                Image(
                    painter = painterResource(workout.icon),
                    contentDescription = stringResource(R.string.achievement),
                    modifier = Modifier
                        .size(54.dp)
                        .clickableWithoutRipple { onAchievementImageClick.invoke() },
                )
                // IntrinsicSize.Min sizes this column to the smallest height that still fits its
                // text children.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the two stat lines, the title is checked only for null, so an empty
                    // title still takes a slot.
                    workout.title?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // A null or empty subtitleStats skips this line, so the stats line moves up
                    // under the title.
                    workout.subtitleStats?.let { workoutInfo ->
                        if (workoutInfo.isNotEmpty())
                            Text(
                                text = workoutInfo,
                                color = colorResource(R.color.textLightSecondary),
                                style = MaterialTheme.typography.bodyMedium
                            )
                    }
                    // This line uses the same colour and style as the subtitle line and is dropped
                    // on null or empty in the same way.
                    workout.stats?.let { extraInfo ->
                        if (extraInfo.isNotEmpty())
                            Text(
                                text = extraInfo,
                                color = colorResource(R.color.textLightSecondary),
                                style = MaterialTheme.typography.bodyMedium
                            )
                    }
                }
            }
        }
    }
}
