/*
 * Draws a 4 dp wide bar of caller-chosen height, filled with the theme's tertiary colour and
 * rounded to the theme's extraLarge shape.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun VerticalDivider(
    height: Dp,
    modifier: Modifier = Modifier
) {
    // Background comes after size, so the fill covers exactly the 4 dp by height area.
    Box(
        modifier = modifier
            .size(width = 4.dp, height = height)
            .background(
                color = MaterialTheme.colorScheme.tertiary,
                shape = MaterialTheme.shapes.extraLarge,
            )
    )
}
