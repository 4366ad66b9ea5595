/*
 * Holds two composable lambdas: one draws UserAvatar filling all available space with imageName
 * "sevetar_6", and the other draws InviteFriendsView with a click handler that does nothing.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val userAvatarPreview: @Composable () -> Unit = {
    UserAvatar(
        modifier = Modifier.fillMaxSize(),
        imageName = "sevetar_6"
    )
}

val inviteFriendsViewPreview: @Composable () -> Unit = {
    InviteFriendsView(
        onClick = {}
    )
}
