package com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush and color for text that contrasts in color to the Brush */
data class SevenCardGradient(
    val brush: Brush,
    val onBrushColor: Color,
)
