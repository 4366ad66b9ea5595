/*
 * Renders a feed entry for an external workout session. It turns the session into an
 * ExternalWorkoutInfo (name, note, time/distance/calories label, icon), then shows the optional
 * note above a content row. When the session or its activity is null, the info is built from the
 * update_seven string alone. Clicks reach onClick only through the icon box.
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
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.feedItemNote
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.ui.viewutils.FeedLabelUtils

@Composable
fun FeedItemExternalWorkout(
    modifier: Modifier = Modifier,
    session : ROExternalWorkoutSession? = null,
    onClick: () -> Unit = {},
) {

    // The title falls back from session.name to the activity's name resource, then to an empty
    // string. Null duration, distance and calories are passed as zero. The icon falls back to
    // icon_custom_workout when getInfo returns null.
    val info = session?.activity?.let {
        ExternalWorkoutInfo(
            session.name ?: it.getInfo()?.let { stringResource(id = it.nameResString)} ?: "",
            session.note,
            FeedLabelUtils.getTimeDistanceCaloriesLabel(LocalContext.current, (session.totalDuration?: 0), session.distance?: 0L, session.activeCalories?: 0),
            it.getInfo()?.iconRegularDrawableRes ?: R.drawable.icon_custom_workout
        )
    } ?: ExternalWorkoutInfo(stringResource(R.string.update_seven))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied to this note Text, not to the outer Column. A non-null
        // empty note is still drawn with its 12dp top padding.
        info.note?.let {
            Text(
                text = it,
                style = sevenTypographyM3.feedItemNote,
                modifier = modifier.padding(top = 12.dp)
            )
        }

        FeedItemContent {
            ExternalWorkoutContent(onClick, info)
        }
    }

}

@Composable
private fun ExternalWorkoutContent(
    onClick: () -> Unit,
    info: ExternalWorkoutInfo
) {
    Row(modifier = Modifier
        .padding(12.dp)
        ,verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // Only this 54dp icon box is clickable, so taps on the title or label do not call onClick.
        Box(Modifier.size(54.dp).clickableWithoutRipple(onClick), contentAlignment = Alignment.Center) {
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
                style = sevenTypographyM3.badgeTitle,
                text = info.name
            )
            // The label line is dropped when it is null or empty, leaving only the title.
            info.description?.let {
                if (it.isNotEmpty()) {
                    Text(
                        style = sevenTypographyM3.badgeBody,
                        text = it,
                        color = colorResource(R.color.textLightSecondary)
                    )
                }
            }
        }
    }
}
