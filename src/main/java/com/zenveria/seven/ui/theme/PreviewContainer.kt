/*
 * Provides the theme and a Surface background so previews render as they would in the app.
 */
package com.zenveria.seven.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * Wraps preview content in the app theme, padded by padding (horizontalPadding overrides the sides).
 */
@Composable
fun PreviewContainer(
    padding: Dp = 0.dp,
    horizontalPadding: Dp = padding,
    content: @Composable () -> Unit
) = SevenTheme {
    Surface {
        // With padding 16.dp and no horizontalPadding, all four sides get 16.dp. With
        // horizontalPadding 0.dp, only the top and bottom are padded.
        Box(modifier = Modifier.padding(horizontal = horizontalPadding, vertical = padding)) {
            content()
        }
    }
}
