/*
 * Renders a feed entry for an external workout session: an optional note above a row with an
 * activity icon, a name and a time, distance and calories line. A session that has an activity is
 * first mapped to an ExternalWorkoutInfo. When the session or its activity is null, a placeholder
 * holding only an update prompt string is used instead. The chosen info goes to a private row
 * composable, where only the icon box passes taps to onClick.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.ui.compose.theme.feedItemNote
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.legacy.ui.compose.extensions.clickableNoIndication

@Composable
fun FeedItemExternalWorkout(
    modifier: Modifier = Modifier,
    session: ROExternalWorkoutSession? = null,
    note: String? = null,
    onClick: () -> Unit = {},
) {
    // The mapping needs both the session and its activity; if either is null, workoutInfo is null
    // and the placeholder below takes over.
    val workoutInfo: ExternalWorkoutInfo? =  session?.let{ session ->
        session.activity?.let { activity ->
            val name = session.name ?: activity.getInfo()?.let { stringResource(id = it.nameResString) } ?: ""
            // The icon falls back to the custom-workout drawable when the activity's info or its
            // icon resource is absent.
            ExternalWorkoutInfo(
                name = name,
                note = note,
                description = FeedLabelUtils.getTimeDistanceCaloriesLabel(
                    LocalContext.current,
                    session.totalDuration ?: 0,
                    session.distance ?: 0L,
                    session.activeCalories ?: 0,
                ),
                resource = activity.getInfo()?.iconRegularDrawableRes
                    ?: R.drawable.icon_custom_workout,
            )
        }
    }

    // The placeholder is built without the caller's note, so a note passed with a null session or
    // activity does not reach finalInfo.
    val finalInfo = workoutInfo ?:  ExternalWorkoutInfo(
        name = stringResource(id = R.string.update_seven),
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on this note Text, not on the outer Column.
        finalInfo.note?.let {
            Text(
                modifier = modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.feedItemNote,
                text = it,
            )
        }
        FeedItemContent {
            ExternalWorkoutFeedContent(info = finalInfo, onClick = onClick)
        }
    }
}

@Composable
private fun ExternalWorkoutFeedContent(
    info: ExternalWorkoutInfo,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only the icon box takes clicks; the texts beside it do not respond.
        Box(Modifier.size(54.dp).clickableNoIndication(onClick), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(info.resource),
                contentDescription = stringResource(R.string.workouts)
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp)
                .height(IntrinsicSize.Min)
        ) {
            Text(
                style = MaterialTheme.typography.badgeTitle,
                text = info.name
            )
            // The description line is skipped when it is null or empty, which leaves the title
            // alone beside the icon.
            info.description?.let {
                if (it.isNotEmpty()) {
                    Text(
                        style = MaterialTheme.typography.badgeBody,
                        text = it,
                        color = colorResource(R.color.textLightSecondary)
                    )
                }
            }
        }
    }
}
