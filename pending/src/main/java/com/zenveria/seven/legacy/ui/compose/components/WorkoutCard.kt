/*
 * Renders a workout summary row: a 40dp image beside a column of up to three text lines taken from
 * WorkoutDisplayInfo. WorkoutInfoCard wraps that row in a Material3 Card and passes both click
 * callbacks through unchanged, and a preview shows the card with sample data. The row and the
 * image each become clickable only when their own callback is non-null, so passing neither gives a
 * static display.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutInfo(info: WorkoutDisplayInfo, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, onImageClick: (() -> Unit)? = null) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Only clickable when a click handler is given
            .let { current -> onClick?.let { current.clickable(onClick = it) } ?: current }
            .padding(SevenSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When onImageClick is set, the image's own clickable sits inside the row's, so a tap on
        // the image goes to onImageClick and not to onClick.
        Image(
            modifier = Modifier
                .size(40.dp)
                .let { current -> onImageClick?.let { current.clickable(onClick = it) } ?: current },
            painter = painterResource(info.imageResource),
            contentDescription = stringResource(R.string.achievement)
        )
        // Min intrinsic height keeps the column only as tall as the texts it shows, and the row
        // then centres it vertically beside the image.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is shown whenever it is non-null, even when it is an empty string.
            info.name?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // takeIf drops both null and empty text, so no blank secondary line takes up space;
            // extraInfo below follows the same rule.
            info.workoutInfo.takeIf { it?.isNotEmpty() == true }?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = colorResource(id = R.color.textLightSecondary)
                )
            }
            info.extraInfo.takeIf { it?.isNotEmpty() == true }?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = colorResource(id = R.color.textLightSecondary)
                )
            }
        }
    }
}

@Composable
fun WorkoutInfoCard(info: WorkoutDisplayInfo, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, onImageClick: (() -> Unit)? = null) {
    Card(modifier = modifier) {
        // The caller's modifier goes to the Card, and the inner row gets a fresh Modifier so the
        // caller's size or padding is not applied twice.
        WorkoutInfo(modifier = Modifier, info = info, onClick = onClick, onImageClick = onImageClick)
    }
}

//region PREVIEW
@Preview
@Composable
fun WorkoutCard_Preview() {
    // SevenTheme supplies the MaterialTheme typography that the texts read.
    SevenTheme {
        WorkoutInfoCard(
            info = WorkoutDisplayInfo(
                imageResource = R.drawable.achievement_running,
                sets = "2 sets",
                reps = "12 reps (recommended)",
                name = "Abbbbbb",
                weightInfo = null
            )
        )
    }
}
//endregion
