package com.zenveria.seven.legacy.ui.compose.extensions

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Sets the status bar for a light (true: dark icons) or a dark (false: light icons) background
 * while this is in composition. With restoreOnDispose the status bar gets back the style it had
 * before when the effect leaves composition. Does nothing without a hosting activity (previews).
 */
@Composable
fun LightStatusBarEffect(useLightBg: Boolean = true, restoreOnDispose: Boolean = true) {
    val activity = LocalActivity.current ?: return
    val view = LocalView.current
    DisposableEffect(activity, view, useLightBg, restoreOnDispose) {
        val controller = WindowCompat.getInsetsController(activity.window, view)
        val previous = controller.isAppearanceLightStatusBars
        controller.isAppearanceLightStatusBars = useLightBg
        onDispose {
            if (restoreOnDispose) {
                controller.isAppearanceLightStatusBars = previous
            }
        }
    }
}
