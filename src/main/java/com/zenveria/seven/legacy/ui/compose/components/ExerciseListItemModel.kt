/*
 * Holds the display data for one exercise list entry: an id, an image that is either a drawable
 * resource or a URL, a name, description bullets and an unlock flag. It also carries a random UUID
 * string created on first read, and a companion factory builds a fixed three-item sample list for
 * previews.
 */
package com.zenveria.seven.legacy.ui.compose.components

import com.zenveria.seven.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.UUID

data class ExerciseListItemModel(
    val exerciseId: Int = 0,
    val image: ImageModel,
    val name: String,
    val descriptionBullets: List<String>,
    val isUnlocked: Boolean = true,
) {
    sealed interface ImageModel {
        data class LocalImage(val id: Int = 0) : ImageModel
        /**
         * url may stay null; ExerciseImage passes it to Coil unchanged.
         */
        data class RemoteImage(val url: String? = null) : ImageModel
    }

    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy. Two
     * equal models can have different ids, and a copy starts with none.
     */
    private var listItemIdValue: String? = null

    // Generated on first access and kept for the lifetime of this instance
    val listItemId: String
        get() = listItemIdValue ?: UUID.randomUUID().toString().also {
            listItemIdValue = it
        }

    companion object {
        /**
         * Each call builds new instances, each getting its own listItemId. Only the third item is
         * locked; the others keep the default of true.
         */
        fun forPreviews(): ImmutableList<ExerciseListItemModel> = persistentListOf(
            ExerciseListItemModel(
                exerciseId = 0,
                image = ExerciseListItemModel.ImageModel.LocalImage(
                    id = R.drawable.icon_workout_jump_rope
                ),
                name = "Jumping Jacks",
                descriptionBullets = persistentListOf(
                    "Keep your knees and toes pointing slightly outwards as you jump.",
                    "Land with soft knees on the balls of your feet to protect your knees.",
                    "Go as fast as you can without losing control."
                )
            ),
            ExerciseListItemModel(
                exerciseId = 1,
                image = ExerciseListItemModel.ImageModel.LocalImage(
                    id = R.drawable.icon_workout_pushuppusher
                ),
                name = "Push Ups",
                descriptionBullets = persistentListOf()
            ),
            ExerciseListItemModel(
                exerciseId = 2,
                image = ExerciseListItemModel.ImageModel.LocalImage(
                    id = R.drawable.icon_workout_fullbody
                ),
                name = "Full Body",
                isUnlocked = false,
                descriptionBullets = persistentListOf()
            )
        )
    }
}
