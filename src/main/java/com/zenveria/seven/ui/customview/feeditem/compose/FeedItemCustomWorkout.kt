/*
 * Renders a feed entry for a custom workout activity. It shows a header row with an icon and a
 * label picked from the activity type, then a content row with the workout image, name, estimated
 * duration, exercise count and follower count. Nothing is drawn when activity is null. The
 * caller's function runs only when the round workout image is tapped, and defaults to doNothing.
 * The exercise count passes through estimateDuration, and DateTimeUtils turns the result into the
 * duration text.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler

@Composable
fun FeedItemCustomWorkout(modifier: Modifier = Modifier, type : ROActivityType? = null, activity: ROCustomWorkoutActivity? = null, function : () -> Unit = ::doNothing ) {
    // A null activity leaves the composable empty, so every read of activity below can skip null
    // checks.
    if (activity != null) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = modifier.then(Modifier.padding(top = 12.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val label = stringResource(
                    when(type) {
                        ROActivityType.CUSTOM_WORKOUT_UPDATE -> R.string.others_workout_updated
                        ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> R.string.others_workout_followed
                        else -> R.string.others_workout_created
                    }
                )
                Image(
                    painter = painterResource(R.drawable.ic_double_arrow),
                    contentDescription = label,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = label,
                    style = sevenTypographyM3.bodyLarge
                )
            }

            FeedItemContent {
                Row(
                    modifier = Modifier.padding(horizontal = SevenSpacing.medium, vertical = SevenSpacing.small),
                    horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clipping comes before size and clickable, so the image and its tap area
                    // share one circle of XXLarge size, and tapping calls function.
                    val imageModifier = Modifier
                        .clip(CircleShape)
                        .size(SevenSpacing.XXLarge)
                        .clickable(onClick = function)
                    // With no image name the bundled custom workout drawable is shown; otherwise
                    // the named image is loaded at the small bitmap size.
                    if (activity.customWorkout.image == null) {
                        Image(
                            painter = painterResource(R.drawable.icon_workout_custommade),
                            contentDescription = stringResource(R.string.custom_workout),
                            modifier = imageModifier
                        )
                    } else {
                        DownloadableImage(
                            modifier = imageModifier,
                            imageName = activity.customWorkout.image,
                            type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE,
                            size = PhotoHandler.BitmapSize.SMALL
                        )
                    }
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        val title = activity.customWorkout.name
                        Text(text = title, fontSize = 20.sp, style = sevenTypographyM3.badgeTitle)
                        // The count is cached per activity instance, while the duration on the
                        // next line reads exercises.size again on each recomposition.
                        val numExercises = remember (activity) {activity.customWorkout.exercises.size}
                        Text(
                            text = DateTimeUtils.getTimeForDuration(
                                LocalContext.current,
                                estimateDuration(activity.customWorkout.exercises.size)) + " • " +
                                    pluralStringResource(id = R.plurals.exercises, numExercises, numExercises),
                            color = colorResource(id = R.color.textLightSecondary),
                            style = sevenTypographyM3.badgeBody
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // followerCount also picks the plural form and fills the placeholder.
                        val formattedFollowersNum = pluralStringResource(id = R.plurals.num_followers_profile, activity.followerCount, activity.followerCount)
                        Text(
                            text = formattedFollowersNum,
                            color = MaterialTheme.colorScheme.textLightSecondary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Serves as the default click handler, so tapping the image does nothing unless a caller passes
 * its own function.
 */
fun doNothing() {

}

/**
 * Multiplies the exercise count by a fixed 40 per exercise and subtracts one 10 of rest. For
 * example, 3 exercises give 120-10 = 110.
 */
fun estimateDuration(numExercises: Int) : Int {
    val secondsPerExercise = 40
    val secondsRest = 10
    return secondsPerExercise * numExercises - secondsRest
}
