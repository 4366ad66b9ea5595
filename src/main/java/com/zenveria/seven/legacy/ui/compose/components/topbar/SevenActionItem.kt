/*
 * Bundles one action: an integer title and icon, a tint defaulting to sevenColorScheme.primary,
 * and a click callback.
 */
package com.zenveria.seven.legacy.ui.compose.components.topbar

import androidx.compose.ui.graphics.Color

import com.zenveria.seven.ui.compose.theme.sevenColorScheme

data class SevenActionItem(
    val title: Int,
    val icon: Int,
    val iconTint: Color = sevenColorScheme.primary,
    val onClick: () -> Unit
)
