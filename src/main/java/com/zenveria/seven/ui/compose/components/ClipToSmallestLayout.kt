/*
 * Makes its content as tall as its shortest child via SmallestHeightPolicy, so taller children
 * extend above the top edge.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout

@Composable
fun ClipToSmallestLayout(
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        measurePolicy = SmallestHeightPolicy
    )
}
