/*
 * Fills the available space and shows a circular progress indicator; the indicator's own Center
 * alignment overrides the box's TopStart content alignment.
 */
package com.zenveria.seven.ui.customview.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SimpleLoadingBox() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
