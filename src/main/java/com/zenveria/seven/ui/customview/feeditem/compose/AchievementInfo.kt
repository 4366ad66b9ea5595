/*
 * Holds achievement display data; the drawable defaults to the unknown-item image.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import com.zenveria.seven.R

data class AchievementInfo(val name: String, val description: String? = null, val resource: Int = R.drawable.feed_unknownitem)
