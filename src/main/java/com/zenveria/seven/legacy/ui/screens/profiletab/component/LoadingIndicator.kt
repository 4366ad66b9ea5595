/*
 * Draws a fixed 24 dp circular spinner with a 4 dp stroke, adding the size after any modifier the
 * caller passes.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(size = 24.dp),
        strokeWidth = 4.dp,
    )
}
