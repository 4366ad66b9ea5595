/*
 * Supplies preset gradients for SevenGradientCard: a two-color vertical brush paired with the
 * theme's inverseOnSurface content color.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object SevenGradientCardDefaults {
    /**
     * Colors blend between y = 10 and y = 250 pixels; outside that band the brush clamps to the
     * nearest end color.
     */
    val quickStarterGradient: SevenCardGradient
        /**
         * The getter is composable because it reads MaterialTheme, so it can only be read during
         * composition, and it builds a new SevenCardGradient on every read.
         */
        @Composable
        get() =
            SevenCardGradient(
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                Color(0xFF30A8FF),
                                Color(0xFF1665FF),
                            ),
                        startY = 10f,
                        endY = 250f,
                    ),
                onBrushColor =
                    MaterialTheme.colorScheme.inverseOnSurface,
            )
}
