package com.zenveria.seven.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Fixed sizes of single elements, beside the SevenSpacing scale.
object SevenSize {
    /**
     * Height of the bar under a selected tab label.
     */
    val defaultDividerHeight: Dp = 2.dp

    val iconDefaultSize: Dp = 24.dp

    val activityFeedIconSize: Dp = 40.dp

    val activityAchievementIconSize: Dp = 60.dp
}
