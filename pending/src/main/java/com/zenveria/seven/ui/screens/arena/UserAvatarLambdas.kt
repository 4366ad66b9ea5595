/*
 * Exposes the single UserAvatar composable lambda through a field named lambda1.
 */
package com.zenveria.seven.ui.screens.arena

internal object UserAvatarLambdas {
    val lambda1: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = UserAvatarPreviewLambda.instance
}
