/*
 * Supplies gap composables. HorizontalSpacer sets only a width, defaulting to SevenSpacing.small.
 * VerticalSpacer sets only a height, defaulting to SevenSpacing.medium.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun HorizontalSpacer(
    width: Dp = SevenSpacing.small
) = Spacer(Modifier.width(width))

@Composable
fun VerticalSpacer(
    height: Dp = SevenSpacing.medium
) = Spacer(Modifier.height(height))
