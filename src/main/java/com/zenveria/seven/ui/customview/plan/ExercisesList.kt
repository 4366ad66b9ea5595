/*
 * Shows a lazily built vertical list of exercises, each row with a thumbnail and the exercise
 * name. ExercisesList passes its LazyColumn scope to populateExercises, which emits one
 * ExerciseItem per exercise and wires up a tap handler when a callback is given. Each ExerciseItem
 * loads its thumbnail asynchronously with Picasso into a remembered Target, which writes the
 * bitmap into Compose state so the row recomposes when it arrives.
 */
package com.zenveria.seven.ui.customview.plan

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

@Composable
fun ExercisesList(
    modifier: Modifier = Modifier,
    exercises: List<RealmExercise>,
    instructorModel: ROInstructorModel,
    onClick: ((RealmExercise) -> Unit)? = null
) {
    LazyColumn(modifier = modifier) {
        populateExercises(exercises, onClick, instructorModel, this)
    }
}

@Composable
fun ExerciseItem(modifier: Modifier = Modifier, exercise: RealmExercise, instructorModel: ROInstructorModel) {
    // Holds the loaded thumbnail and stays null until Picasso delivers one.
    val bitmap = remember {
        mutableStateOf<ImageBitmap?>(null)
    }
    val context = LocalContext.current
    // The Target is remembered so one instance survives recompositions and keeps receiving the
    // result of the load started below.
    val target = remember { object : Target {
        override fun onBitmapLoaded(bitmapValue: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap.value = bitmapValue?.asImageBitmap()
        }

        /**
         * On failure the state stays null, so the row keeps showing the empty 42dp placeholder.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    } }
    // Restarts the load whenever the exercise or the instructor changes, since the thumbnail URI
    // is built from both.
    LaunchedEffect(exercise, instructorModel) {
        val uri = ImageType.Uri(AssetsManager.getExerciseThumbnailUri(context, exercise.id, instructorModel))
        Picasso.get()
            .load(uri.uri)
            .into(target)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The spacer matches the image size, so the name starts at the same offset before and
        // after the thumbnail loads.
        if (bitmap.value == null) {
            Spacer(
                modifier = Modifier.size(42.dp)
            )
        } else {
            Image(
                bitmap = bitmap.value!!,
                contentDescription = "exercise icon",
                modifier = Modifier.size(42.dp)
            )
        }
        // weight(1f) gives the name all the width left after the 42dp icon.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            text = exercise.name,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

private fun populateExercises(
    exercises: List<RealmExercise>,
    onClick: ((RealmExercise) -> Unit)?,
    instructorModel: ROInstructorModel,
    scope: LazyListScope) {
    // With key null, items are identified by their position in the list.
    scope
        .items(
            count = exercises.size, key = null, contentType = { null })
        { index ->
            val exercise = exercises[index]
            // The condition passed here is onClick != null, and the safe call inside still guards
            // the invoke.
            val exerciseModifier = Modifier.applyIf(onClick != null) {
                clickable {
                    // The tap sound plays before the callback runs.
                    SoundManager.getInstance().playTapSound()
                    onClick?.invoke(exercise)
                }
            }
            // Padding is added after the clickable modifier, so the 8dp margins above and below
            // are part of the tappable area.
            ExerciseItem(
                modifier = exerciseModifier.padding(top = 8.dp, bottom = 8.dp),
                exercise = exercise,
                instructorModel = instructorModel)
        }
}
