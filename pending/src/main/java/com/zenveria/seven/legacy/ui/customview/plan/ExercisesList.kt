/*
 * Renders a vertically scrolling list of exercises, with each row showing a thumbnail and the
 * exercise name. ExercisesList composes rows lazily and passes each exercise, along with the one
 * shared instructor model, to Exercise. Exercise finds its thumbnail location from both the
 * exercise id and that model. A row is clickable only when a handler is supplied.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.util.AssetsManager

@Composable
fun ExercisesList(
    modifier: Modifier = Modifier,
    list: List<RealmExercise>,
    model: ROInstructorModel,
    onExerciseClick: ((RealmExercise) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        content = {
            items(
                items = list
            ) { exercise ->
                Exercise(
                    modifier = Modifier
                        // Rows are only clickable when a click handler was given
                        .applyIf(onExerciseClick != null) {
                            // Padding is chained after clickable, so the 8dp above and below each
                            // row lies inside the clickable area.
                            clickable { onExerciseClick?.invoke(exercise) }
                        }
                        .padding(top = 8.dp, bottom = 8.dp), exercise = exercise, model = model
                )
            }
        }
    )
}

@Composable
fun Exercise(
    modifier: Modifier = Modifier,
    exercise: RealmExercise, model: ROInstructorModel
) {
    val context = LocalContext.current
    val iconUri =
        remember(exercise.id, model) {
            AssetsManager.getExerciseThumbnailUri(
                context,
                exercise.id,
                model
            )
        }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The image is fetched asynchronously and crossfades in when ready. The fixed 42dp size
        // keeps row layout stable while it loads.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(iconUri)
                .crossfade(true)
                .build(),
            contentDescription = "exercise icon",
            modifier = Modifier.size(42.dp)
        )
        // weight(1f) gives the name all the width left after the icon, so a long name wraps
        // instead of pushing the icon aside.
        Text(
            text = exercise.name, modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp), style = MaterialTheme.typography.bodyLarge
        )
    }
}
