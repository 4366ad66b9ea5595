/*
 * Renders a feed entry for a custom-workout activity as a header row followed by a body placed
 * inside FeedItemContent. The header's icon description and text both come from the activity type.
 * CustomWorkoutFeedContent draws the body from the activity alone: the workout image or a
 * placeholder, the name, an estimated duration with the exercise count, and the follower count.
 * The onClick passed in reaches only that body image, so the header and texts do not react to
 * taps.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.compose.theme.badgeBody
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.util.PhotoHandler

/**
 * The type parameter only picks the header wording. Every value shown in the body comes from
 * activity.
 */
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

/**
 * The parameter is non-null because the caller has already returned early when the activity is
 * null.
 */
@Composable
private fun CustomWorkoutFeedContent(
    activity: ROCustomWorkoutActivity,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = SevenSpacing.medium, vertical = SevenSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder and the downloaded photo are both circular and call onClick when tapped.
        val imageModifier = Modifier
            .clip(CircleShape)
            .size(SevenSpacing.XXLarge)
            .clickable(onClick = onClick)
        // A null image name shows the bundled custom-workout icon. Any other value, including an
        // empty name, goes to DownloadableImage.
        if (activity.customWorkout.image == null) {
            Image(
                painter = painterResource(R.drawable.icon_workout_custommade),
                contentDescription = stringResource(R.string.custom_workout),
                modifier = imageModifier
            )
        } else {
            // DownloadableImage gets the stored image name with the custom-workout photo type and
            // small bitmap size. It shares the circular, clickable modifier with the placeholder,
            // so both branches occupy the same space.
            DownloadableImage(
                modifier = imageModifier,
                imageName = activity.customWorkout.image,
                type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE,
                size = PhotoHandler.BitmapSize.SMALL
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The explicit 20 sp font size overrides whatever size the badgeTitle style carries.
            Text(text = activity.customWorkout.name, fontSize = 20.sp, style = MaterialTheme.typography.badgeTitle)
            // The count is cached per activity, so recomposition with an equal activity does not
            // recount the exercises. For example, 5 exercises pass 40 × 5 − 10 = 190 seconds to
            // getTimeForDuration, and "5" selects the plural form of the exercises text.
            val numExercises = remember(activity) { activity.customWorkout.exercises.size }
            // 40 s per exercise, minus one uncounted 10 s rest.
            Text(
                text = DateTimeUtils.getTimeForDuration(LocalContext.current, 40 * numExercises - 10) + " • " +
                        pluralStringResource(id = R.plurals.exercises, numExercises, numExercises),
                color = colorResource(id = R.color.textLightSecondary),
                style = MaterialTheme.typography.badgeBody
            )
            // The 2 dp gap separates the duration line from the followers line below it.
            Spacer(modifier = Modifier.height(2.dp))
            // followerCount is passed twice: once to choose the plural form and once as the number
            // formatted into the text. A count of 1 therefore gets the singular wording.
            Text(
                text = pluralStringResource(id = R.plurals.num_followers_profile, activity.followerCount, activity.followerCount),
                color = MaterialTheme.colorScheme.textLightSecondary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
