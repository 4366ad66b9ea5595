/*
 * A composable header for a workout, built entirely from a WorkoutHeaderModel. It shows a 72 dp
 * image chosen by the kind of WorkoutImage, next to a column with the title and an animated
 * exercises line. An optional description and an optional full-width button follow below. The
 * button's icon and label depend on isUnlocked, while its tap always goes to the caller's onClick.
 * Two private composables build the exercises line and the button label.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun WorkoutHeader(
    model: WorkoutHeaderModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    showButton: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium)
        ) {
            // Every branch uses the same 72 dp size, so the row keeps one shape whatever the image
            // kind. An Arena image shows a badge with its day count, and a Custom image is loaded
            // by name as a custom workout photo.
            when (val image = model.image) {
                is WorkoutImage.Arena ->
                    ArenaBadge(
                        count = image.day,
                        modifier = Modifier.size(72.dp)
                    )

                is WorkoutImage.Icon ->
                    Image(
                        painter = painterResource(image.iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                    )

                is WorkoutImage.Custom -> {
                    DownloadableImage(
                        modifier = Modifier.size(72.dp),
                        imageName = image.customUrl,
                        type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE
                    )
                }
            }
            // The weight lets the text column take all the width left after the image and spacing,
            // so long titles wrap instead of pushing the image away.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy (SevenSpacing.XXSmall, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.title,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Medium,
                )
                // Visibility depends only on whether exercisesDescription is null, so changing it
                // to null animates the line out rather than removing it at once.
                AnimatedVisibility(
                    visible = model.exercisesDescription != null,
                    modifier = Modifier.fillMaxWidth()
                )
                {
                    ExercisesDescriptionContent(model)
                }
            }
        }
        // A null description leaves nothing behind, not even the top padding.
        model.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = SevenSpacing.small),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // When showButton is false, the button and its top padding are both left out, and onClick
        // is never used.
        if (showButton) SevenButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SevenSpacing.standard),
        ) { ButtonLabelContent(model) }
    }
}

/**
 * The epic label and its bullet come first for an epic workout, then the exercises description.
 * A null description (while the row animates out) shows an empty text.
 */
@Composable
private fun ExercisesDescriptionContent(model: WorkoutHeaderModel) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        if (model.isEpic) {
            Text(
                text = stringResource(R.string.epic),
                color = colorResource(id = R.color.epic),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = " • ",
                color = colorResource(id = R.color.upcoming),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Text(
            text = model.exercisesDescription.orEmpty(),
            color = colorResource(id = R.color.upcoming),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Play icon and "Start workout" for an unlocked workout, the unlock icon and "Unlock" otherwise.
 */
@Composable
private fun RowScope.ButtonLabelContent(model: WorkoutHeaderModel) {
    // The icon has no content description because the label Text beside it names the action.
    Icon(
        painter = painterResource(if (model.isUnlocked) R.drawable.icon_play else R.drawable.ic_lock_open),
        contentDescription = null
    )
    // Inside the button's RowScope content, this gives a fixed xSmall gap between the icon and the
    // label.
    Spacer(modifier = Modifier.width(SevenSpacing.xSmall))
    Text(text = stringResource(if (model.isUnlocked) R.string.start_workout else R.string.unlock))
}
