/*
 * Keeps one shared composable lambda drawing LobbyButton with sizeWidth 42 and other arguments
 * defaulted.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.runtime.Composable

internal object LobbyButtonSizedPreviewLambda {
    val instance: @androidx.compose.runtime.Composable (() -> kotlin.Unit) = @Composable {
LobbyButton(sizeWidth = 42)
    }
}
