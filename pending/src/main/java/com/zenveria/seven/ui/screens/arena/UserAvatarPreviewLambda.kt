/*
 * Keeps one shared composable lambda that draws UserAvatar for the fixed user name "test".
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.runtime.Composable

internal object UserAvatarPreviewLambda {
    val instance: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = @Composable {
UserAvatar(userName = "test")
    }
}
