/*
 * Data class pairing a name with an optional description and a drawable resource that defaults to
 * feed_unknownitem.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.annotation.DrawableRes
import com.zenveria.seven.R

data class AchievementInfo(
    val name: String,
    val description: String? = null,
    @DrawableRes val resource: Int = R.drawable.feed_unknownitem
)
