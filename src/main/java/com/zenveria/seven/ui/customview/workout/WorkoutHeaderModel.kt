/*
 * Holds a header's title and subtitle, an epic flag that defaults to false, and an image that is
 * either an arena day or a drawable icon.
 */
package com.zenveria.seven.ui.customview.workout

import androidx.annotation.DrawableRes

data class WorkoutHeaderModel(
    val image: HeaderImage,
    val title: String,
    val subtitle: String,
    val isEpic: Boolean = false
) {
    sealed interface HeaderImage {
        data class Arena(val day: Int): HeaderImage
        data class Icon(@DrawableRes val icon: Int): HeaderImage
    }
}
