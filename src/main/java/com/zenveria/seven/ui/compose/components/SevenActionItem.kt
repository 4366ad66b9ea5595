/*
 * Holds one action's string and drawable resource ids, its click handler, and an icon tint that
 * defaults to the theme's primary color.
 */
package com.zenveria.seven.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.zenveria.seven.ui.compose.theme.sevenColorScheme

data class SevenActionItem (
	@StringRes val title: Int,
	@DrawableRes val icon: Int,
	val iconTint : Color = sevenColorScheme.primary,
	val onClick : () -> Unit)
