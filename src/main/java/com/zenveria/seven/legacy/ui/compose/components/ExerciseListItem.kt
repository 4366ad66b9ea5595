/*
 * Lays out one row of an exercise list: a 42.dp image, the exercise name, and optional trailing
 * content supplied by the caller. The image model is chosen from the item's own image and its
 * isUnlocked flag, then handed to ExerciseImage. Two light and dark previews cover the unlocked
 * and the locked case.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.extensions.scaleByFontSize
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ExerciseListItem(
    model: ExerciseListItemModel,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    // Locked exercises show the lock icon instead of their own image
    val imageModel = remember(model.isUnlocked, model.image) {
        // Keyed on isUnlocked and the image, so the choice is redone when either changes.
        if (model.isUnlocked)
            model.image
        else
            ExerciseListItemModel.ImageModel.LocalImage(R.drawable.icon_exercise_locked)
    }
    // The 58.dp row height goes through scaleByFontSize, but the 42.dp image size below is used as
    // is.
    Row(
        modifier = modifier.height(scaleByFontSize(58.dp)),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name is used as the content description even when the lock icon is drawn.
        ExerciseImage(
            model = imageModel,
            contentDescription = model.name,
            size = 42.dp
        )
        // Row measures unweighted children first, so weight(1f) gives the name only the width left
        // after the image and the trailing content, keeping content() at the right edge.
        Text(
            text = model.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        // Defaults to an empty lambda, so a row without trailing content is just image and name.
        content()
    }
}

/**
 * Unlocked case: the jump rope drawable is drawn as given.
 */
@PreviewLightDark
@Composable
fun ExerciseListItem_Preview() = SevenTheme {
    ExerciseListItem(
        model = ExerciseListItemModel(
            image = ExerciseListItemModel.ImageModel.LocalImage(
                id = R.drawable.icon_workout_jump_rope
            ),
            name = "Jumping Jacks",
            isUnlocked = true,
            descriptionBullets = persistentListOf()
        )
    )
}

/**
 * Locked case: isUnlocked is false, so the full body drawable given here is replaced by the lock
 * icon and never drawn.
 */
@PreviewLightDark
@Composable
fun ExerciseListItemLocked_Preview() = SevenTheme {
    ExerciseListItem(
        model = ExerciseListItemModel(
            image = ExerciseListItemModel.ImageModel.LocalImage(
                id = R.drawable.icon_workout_fullbody
            ),
            name = "Full Body",
            isUnlocked = false,
            descriptionBullets = persistentListOf()
        )
    )
}
