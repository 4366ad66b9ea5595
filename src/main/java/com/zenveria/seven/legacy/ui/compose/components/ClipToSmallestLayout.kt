/*
 * Measures and places content with Compose's Layout using MinHeightMeasurePolicy.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import unnamed.MinHeightMeasurePolicy

@Composable
@Suppress("FunctionNaming")
fun ClipToSmallestLayout(content: @Composable () -> Unit) {
  // remember keeps one policy reference across recompositions.
  Layout(
    content = content,
    measurePolicy = remember { MinHeightMeasurePolicy }
  )
}
