package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * numberOfCustoms 2 stays one below numberOfCustomsToUnlock 3.
 */
val customWorkoutsPreview: @Composable () -> Unit = {
    ProfileCustomWorkouts(
        modifier = Modifier.fillMaxWidth(),
        numberOfCustoms = 2,
        numberOfCustomsToUnlock = 3,
        onAddClick = {}
    )
}
