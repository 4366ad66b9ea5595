/*
 * Groups two shared composable lambdas drawing LobbyButton: one with default arguments, one with
 * sizeWidth 42.
 */
package com.zenveria.seven.ui.screens.arena

internal object LobbyButtonLambdas {
    val lambda1: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = LobbyButtonPreviewLambda.instance

    val lambda2: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = LobbyButtonSizedPreviewLambda.instance
}
