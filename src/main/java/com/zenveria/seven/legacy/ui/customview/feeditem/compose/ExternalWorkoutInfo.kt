/*
 * Data class holding a name, an optional note and description, and a drawable resource that falls
 * back to feed_unknownitem when none is given.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.annotation.DrawableRes
import com.zenveria.seven.R

data class ExternalWorkoutInfo(
    val name: String,
    val note: String? = null,
    val description: String? = null,
    @DrawableRes val resource: Int = R.drawable.feed_unknownitem
)
