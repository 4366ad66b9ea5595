/*
 * Holds the app's Compose spacing constants as Dp values; SevenShapes takes its corner radii from
 * four of them.
 */
package com.zenveria.seven.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Spacing scale in dp:
// 4, 8, 12, 14, 16, 20, 24, 32, 40, 48, 64
object SevenSpacing {
    val XXSmall: Dp = 4.dp
    val xSmall: Dp = 8.dp
    val small: Dp = 12.dp
    val mediumSmall: Dp = 14.dp
    val medium: Dp = 16.dp
    val standard: Dp = 20.dp
    val large: Dp = 24.dp
    val xLarge: Dp = 32.dp
    val XXLarge: Dp = 40.dp
    val XXXLarge: Dp = 48.dp
    val XXXXLarge: Dp = 64.dp
}
