/*
 * Renders one exercise list row from an ExerciseListModel: a 42dp image, the name in the middle,
 * and an optional trailing icon button. The model's sealed image type decides where the picture
 * comes from. A local image loads from a drawable resource, and a remote image is loaded
 * asynchronously from its URL with Coil. The button's click handler is carried inside the model,
 * so the row takes no callback parameter of its own.
 */
package com.zenveria.seven.ui.screens.exerciseslist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun ExerciseListItem(
    model: ExerciseListModel,
    modifier: Modifier = Modifier,
) {
    // The row is at least 58dp tall but can grow taller, for example when a long name wraps onto
    // more lines.
    Row(
        modifier = modifier.heightIn(min = 58.dp),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = when (val image = model.image) {
                is ExerciseListModel.ImageModel.LocalImage -> painterResource(image.id)
                is ExerciseListModel.ImageModel.RemoteImage -> {
                    // The request size is the 42dp slot converted to pixels for the current
                    // density, so at density 2.0 the image is decoded at 84 px. A null URL is
                    // passed to data unchanged.
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(image.url)
                            .size(with(LocalDensity.current) { 42.dp.toPx() }.toInt())
                            .build()
                    )
                }
            },
            contentDescription = null,
            modifier = Modifier.size(42.dp),
        )
        // The 1f weight gives the name all the width left after the image, spacing and icon, which
        // pushes the icon to the row's end.
        Text(
            text = model.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Without an icon no button is drawn, and the name stretches to the end of the row.
        model.icon?.let { icon ->
            IconButton(
                onClick = icon.onClick,
            ) {
                // The description is a string resource id. When it is null, the icon has no
                // accessibility label.
                Icon(
                    painter = painterResource(icon.icon),
                    contentDescription = icon.contentDescription?.let { stringResource(it) },
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}

@Preview
@Composable
fun ExerciseListItem_Preview() {
    SevenTheme {
        ExerciseListItem(
            model = ExerciseListModel(
                id = 0,
                image = ExerciseListModel.ImageModel.LocalImage(R.drawable.icon_workout_jump_rope),
                name = "Jumping Jacks",
            ),
        )
    }
}
