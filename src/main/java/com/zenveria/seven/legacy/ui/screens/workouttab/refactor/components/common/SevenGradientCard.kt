/*
 * Draws a Material card filled with a brush instead of a solid color. The SevenCardGradient's
 * brush fills the card, and its onBrushColor becomes the content's default color.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The container is transparent so the brush-filled Box shows through. The Box has no size
 * modifier, so the gradient covers only the area the content takes up, clipped to the card's
 * medium shape.
 */
@Composable
fun SevenGradientCard(
    gradient: SevenCardGradient,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) = Card(
    modifier = modifier,
    shape = MaterialTheme.shapes.medium,
    colors =
    CardDefaults.cardColors(
        containerColor = Color.Transparent,
        contentColor = gradient.onBrushColor,
    ),
) {
    // The gradient is drawn behind the content, which runs in the Box's scope.
    Box(modifier = Modifier.background(brush = gradient.brush), content = content)
}
