/*
 * Builds the profile's custom-workouts entry: a title, then a row with an icon, a total workout
 * count, a breakdown of created and followed counts, and a trailing chevron. ProfileCustomWorkouts
 * turns the two counts into the breakdown text and the pluralized total. It reuses
 * CustomWorkoutsHeader for its title and sends taps on the column to onClick. No state is kept;
 * the output depends only on the arguments passed in.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightTertiary

/**
 * Renders the title text only. Its placement comes entirely from the caller's modifier.
 */
@Composable
fun CustomWorkoutsHeader(modifier: Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.custom_made),
        style = MaterialTheme.typography.titleLarge
    )
}


/**
 * With both counts left at their default of zero, the total is zero and the breakdown line is
 * empty.
 */
@Composable
fun ProfileCustomWorkouts(
    modifier: Modifier,
    createdCount: Int = 0,
    followingCount: Int = 0,
    onClick: () -> Unit
) {

    val following = stringResource(R.string.following)
    val created = stringResource(R.string.created)
    // Only counts above zero are listed, created first. For created 3 and following 1 the text is
    // "3 <created label>, 1 <following label>". For created 2 and following 0 it is "2 <created
    // label>". If neither count is positive, the string is empty and the second text line shows
    // nothing.
    val counts = when {
        createdCount > 0 && followingCount > 0 ->
            "$createdCount $created, $followingCount $following"
        createdCount > 0 ->
            "$createdCount $created"
        followingCount > 0 ->
            "$followingCount $following"
        else ->
            ""
    }

    // The clickable modifier sits on the whole column. Taps on the header, the row or the chevron
    // therefore all reach onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomWorkoutsHeader(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Row is placed at CenterStart and the chevron at CenterEnd of the same full-width
            // Box, so both sit on one line.
            Row(modifier = Modifier.align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(
                        id = R.drawable.icon_custom_workout
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(44.dp)
                )

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp,
                        top = 8.dp,
                        bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The total adds both kinds of workout. It is passed both as the plural
                    // quantity and as the format argument, so 2 created and 3 following selects
                    // the form for 5 and shows 5.
                    val total = followingCount + createdCount
                    Text(
                        text = pluralStringResource(R.plurals.num_workouts, total, total),
                        color = MaterialTheme.colorScheme.textLightPrimary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = counts,
                        color = MaterialTheme.colorScheme.textLightTertiary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Clipped to a circle and pinned to the end of the Box, opposite the workout row.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = ""
            )
        }
    }
}
