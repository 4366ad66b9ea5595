/*
 * Holds two composable lambdas that draw ProfileTabActivitiesHeader at full width with empty
 * callbacks, so the header can be shown without any surrounding state or handlers.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions

/**
 * This pair differs only in firstOptionActivated, with option fixed at ME_AND_FRIENDS, so
 * comparing them shows that flag's effect.
 */
val activitiesHeaderPreviewWithoutFlag: @Composable () -> Unit = {
    ProfileTabActivitiesHeader(
        modifier = Modifier.fillMaxWidth(),
        firstOptionActivated = false,
        option = UserActivityOptions.ME_AND_FRIENDS,
        changeIsEnabled = {},
        onOptionSelected = {}
    )
}

/**
 * The empty changeIsEnabled and onOptionSelected lambdas drop whatever the header reports, so
 * nothing outside it reacts and the inputs stay fixed at the flag set and ME_AND_FRIENDS.
 */
val activitiesHeaderPreviewWithFlag: @Composable () -> Unit = {
    ProfileTabActivitiesHeader(
        modifier = Modifier.fillMaxWidth(),
        firstOptionActivated = true,
        option = UserActivityOptions.ME_AND_FRIENDS,
        changeIsEnabled = {},
        onOptionSelected = {}
    )
}
