package com.zenveria.seven.legacy.ui.customview.feeditem.compose.data

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

/**
 * What a workout session row of the activity feed shows: title, the session note as subtitle,
 * an icon or a custom workout image, and the plan/live-session and stats lines.
 */
@Immutable
data class WorkoutDisplayInfo(
    val title: String,
    val subtitle: String? = null,
    @DrawableRes val icon: Int,
    val image: String? = null,
    val subtitleStats: String? = null,
    val stats: String? = null,
    val useLightText: Boolean = false,
) {
    /** The note the user wrote for the session, shown as the subtitle. */
    val note: String? get() = subtitle
}
