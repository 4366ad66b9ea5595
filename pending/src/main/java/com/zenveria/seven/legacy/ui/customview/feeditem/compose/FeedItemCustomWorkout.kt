package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity

@Composable
fun FeedItemCustomWorkout(
    modifier: Modifier = Modifier,
    type: ROActivityType? = null,
    activity: ROCustomWorkoutActivity? = null,
    onClick: () -> Unit = {},
) {
    // A null activity draws nothing, not even the header row.
    if (activity == null) return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier pads only this header row, not the outer column.
        Row(
            modifier = modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One string is both the icon's content description and the visible header text. A
            // null type, or any type other than these two, falls back to the "created" wording.
            val contentDescription = when (type) {
                ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> stringResource(R.string.others_workout_followed)
                ROActivityType.CUSTOM_WORKOUT_UPDATE -> stringResource(R.string.others_workout_updated)
                else -> stringResource(R.string.others_workout_created)
            }
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_double_arrow),
                contentDescription = contentDescription,
            )
            Text(style = MaterialTheme.typography.bodyLarge, text = contentDescription)
        }
        FeedItemContent {
            CustomWorkoutFeedContent(activity = activity, onClick = onClick)
        }
    }

}
