package com.zenveria.seven.ui.dialog

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

private val primaryColor = Color(0xFF0E774D)
private val accentColor = Color(0xFFFCFCFC)
private val whiteColor = Color(0xFFFFFFFF)

/**
 * Slots not set here keep the Material lightColors defaults.
 */
val themeColors: Colors =
    lightColors(
        primary = primaryColor,
        secondary = accentColor,
        onPrimary = whiteColor,
    )
