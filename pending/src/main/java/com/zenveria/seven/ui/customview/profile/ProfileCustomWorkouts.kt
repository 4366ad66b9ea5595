/*
 * Draws a clickable profile section for custom workouts: a title, then a row with an icon, a total
 * workout count, a subtitle splitting that total into created and following, and a chevron at the
 * far end. ProfileCustomWorkouts builds the subtitle from its two counts, places
 * CustomWorkoutsHeader above the row, and sends taps to onCustomWorkoutsClick. It holds no state,
 * so what it shows depends only on its parameters and string resources.
 */
package com.zenveria.seven.ui.customview.profile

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.getTextLightPrimary
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary

@Composable
fun CustomWorkoutsHeader(
    modifier: Modifier
) {
    Text(text = stringResource(id = R.string.custom_made),
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge)
}

@Composable
fun ProfileCustomWorkouts(modifier: Modifier,
                          createdCount: Int = 0,
                          followingCount: Int = 0,
                          onCustomWorkoutsClick: () -> Unit) {
    val following = stringResource(id = R.string.following)
    val created = stringResource(id = R.string.created)
    // Only positive counts are shown, so zero or negative values leave out their part. For
    // example, 3 and 1 give "3 <created>, 1 <following>", 2 and 0 give "2 <created>", and 0 and 0
    // give an empty string. The Text below is still composed in that last case.
    val subtitle = if (createdCount > 0 && followingCount > 0) {
        "$createdCount $created, $followingCount $following"
    } else if (createdCount > 0) {
        "$createdCount $created"
    } else if (followingCount > 0) {
        "$followingCount $following"
    } else {
        ""
    }
    // The clickable is set on the whole column, so the header, icon row and chevron all fire the
    // same callback. The caller's modifier is applied before fillMaxWidth.
    Column(modifier = modifier.fillMaxWidth()
        .clickable(onClick = onCustomWorkoutsClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        CustomWorkoutsHeader(modifier = Modifier.align(Alignment.Start)
            .padding(bottom = 16.dp))

        Box(modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.icon_custom_workout),
                    contentDescription = "",
                    modifier = Modifier.size(44.dp))
                Column(modifier = Modifier.padding(start = 16.dp,
                    top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The sum is passed both as the quantity that picks the plural form and as the
                    // format argument that puts the number in the text. For example, 3 created
                    // plus 1 following selects the form for 4.
                    Text(text = pluralStringResource(id = R.plurals.num_workouts,
                        count = createdCount + followingCount,
                        createdCount + followingCount),
                        color = getTextLightPrimary(MaterialTheme.colorScheme),
                        style = MaterialTheme.typography.bodyLarge)
                    Text(text = subtitle,
                        color = getTextLightTertiary(MaterialTheme.colorScheme),
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The icon shares the Box with the Row. The Row is aligned CenterStart and the icon
            // CenterEnd, so the chevron sits at the right edge, centred vertically against the
            // text block.
            Icon(painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterEnd))
        }
    }
}
