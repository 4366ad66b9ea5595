package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 2 created and 3 following, so the subtitle lists both counts.
 */
val customWorkoutsPreview: @Composable () -> Unit = {
    ProfileCustomWorkouts(
        modifier = Modifier.fillMaxWidth(),
        createdCount = 2,
        followingCount = 3,
        onCustomWorkoutsClick = {}
    )
}
