/*
 * Holds one list row's display data: an image that is either a drawable resource or a possibly
 * null remote URL, the name, and an optional action icon.
 */
package com.zenveria.seven.ui.screens.exerciseslist

import androidx.annotation.DrawableRes

data class ExerciseListModel(
    val id: Int,
    val image: ImageModel,
    val name: String,
    val icon: IconModel? = null,
) {

    sealed interface ImageModel {
        data class LocalImage(
            @DrawableRes val id: Int,
        ) : ImageModel
        data class RemoteImage(
            val url: String?,
        ) : ImageModel
    }

    /**
     * The icon and the description are resource ids, and onClick runs when the row's button is
     * tapped.
     */
    data class IconModel(
        val icon: Int,
        val contentDescription: Int?,
        val onClick: () -> Unit,
    )
}
