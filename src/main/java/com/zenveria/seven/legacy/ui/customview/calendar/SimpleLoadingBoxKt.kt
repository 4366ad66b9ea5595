/*
 * Full-size composable placeholder that centers a circular progress indicator.
 */
package com.zenveria.seven.legacy.ui.customview.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SimpleLoadingBox(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The child's own Center alignment overrides the box's TopStart default, so the spinner
        // sits in the middle.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
