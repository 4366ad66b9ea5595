/*
 * Keeps one shared composable lambda that draws LobbyButton with all default arguments.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.runtime.Composable

internal object LobbyButtonPreviewLambda {
    val instance: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = @Composable {
LobbyButton()
    }
}
