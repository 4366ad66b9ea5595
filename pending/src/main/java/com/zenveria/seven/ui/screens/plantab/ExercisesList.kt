/*
 * Shows a list of exercises that the user cannot scroll, where each row has a 42dp thumbnail and
 * the exercise name. ExercisesList turns each exercise into an ExerciseItem and makes the row
 * clickable only when a click callback is given. ExerciseItem asks AssetsManager for a thumbnail
 * URI, loads it with Picasso into a Picasso Target, and stores the result in remembered Compose
 * state. Setting that state makes the row recompose and swap its placeholder for the image.
 */
package com.zenveria.seven.ui.screens.plantab

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.ui.dialog.themeColors
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

@Composable
fun ExercisesList(
    modifier: Modifier = Modifier,
    exercises: List<RealmExercise>,
    instructorModel: ROInstructorModel,
    onExerciseClick: ((RealmExercise) -> Unit)? = null,
) {
    // The user cannot scroll by touch, so the column's height decides how many rows can be seen.
    LazyColumn(
        modifier = modifier,
        userScrollEnabled = false
    ) {
        items(exercises.size) { index ->
            val exercise = exercises[index]

            ExerciseItem(
                modifier = Modifier
                    .applyIf(onExerciseClick != null) {
                        // The tap sound plays first, then the callback runs with the exercise
                        // captured for this row.
                        clickable(onClick = {
                            SoundManager.getInstance().playTapSound()
                            onExerciseClick?.invoke(exercise)
                        })
                    }
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                exercise = exercise,
                instructorModel = instructorModel
            )
        }
    }
}

@Composable
fun ExerciseItem(
    modifier: Modifier = Modifier,
    exercise: RealmExercise,
    instructorModel: ROInstructorModel
) {
    val bitmap: MutableState<ImageBitmap?> = remember { mutableStateOf(null) }

    val ctx = LocalContext.current

    // Picasso keeps only a weak reference to a Target, so remembering this object keeps it alive
    // across recompositions until the load completes.
    val targetCallback = remember { object : Target {
        override fun onBitmapLoaded(bmp: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap.value = bmp?.asImageBitmap()
        }

        /**
         * A failed load and the preparing step do nothing, so a thumbnail that never loads leaves
         * the placeholder in place for good.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    } }

    // The load restarts whenever the exercise or instructor changes. The state is not cleared
    // first, so the earlier bitmap stays on screen until the new one arrives.
    LaunchedEffect(exercise, instructorModel) {
        val uri = ImageType.Uri(
            AssetsManager.getExerciseThumbnailUri(
                ctx,
                exercise.id,
                instructorModel
            )
        )

        Picasso.get().load(uri.uri).into(targetCallback)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (bitmap.value != null) {
            Image(
                bitmap = bitmap.value!!,
                contentDescription = "exercise icon",
                modifier = Modifier.size(42.dp)
            )
        } else {
            // This spacer is the same size as the image, so the name stays at the same indent
            // before and after the thumbnail loads.
            Spacer(modifier = Modifier.size(42.dp))
        }

        // The name is force-unwrapped, so an exercise with a null name throws while this row is
        // being composed.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            text = exercise.name!!,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Preview
@Composable
fun ExercisesListPreview() {
    MaterialTheme(colors = themeColors) {

    }
}
